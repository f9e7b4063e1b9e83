/*
 * Turns a broadcast into a status-bar notification, but only when the app's own package is not the
 * top running task. The intent supplies the text, title, type and notification id. Type 1 marks a
 * recall notice, which is dropped once more than five days separate today from the day stored in
 * the "day" preferences. Tapping the notification opens SplashActivity, and a later notification
 * with the same id replaces the earlier one.
 */
package com.lorletix.najagoldFlower;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lorletix.najagoldFlower.brivovia.R;

import java.util.Calendar;
import java.util.List;

/**
 * 自定义接收器
 *
 * 游戏不在前台时显示通知
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        String msg = intent.getStringExtra("msg");
        String title = intent.getStringExtra("title");
        // With no extras, type defaults to 0, which skips the recall check, and id defaults to 0,
        // so notifications without an id replace each other.
        int type = intent.getIntExtra("type", 0);
        int id = intent.getIntExtra("id", 0);

        // 判断游戏是否在前台
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested. An empty list is treated as the game being in the
        // background.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);

        if (list.isEmpty()
                || !list.get(0).topActivity.getPackageName().equals(context.getPackageName())) {

            // 在后台，需要显示通知

            if (type == 1) {
                // 召回
                // 获取天数
                Calendar c = Calendar.getInstance();
                int afterDay = c.get(Calendar.DAY_OF_YEAR);
                // 获取上次天数
                SharedPreferences sharedPreferences = context.getSharedPreferences("day",
                        Context.MODE_PRIVATE);
                // When nothing is stored, the value defaults to today, which gives a gap of 0, so
                // the notice is shown.
                int beforeDay = sharedPreferences.getInt("day", afterDay);
                // A stored day later than today means the year wrapped. For example, stored 360
                // and today 3 after a 365-day year gives 3 + 365 = 368, a gap of 8.
                if (beforeDay > afterDay) {
                    // 跨年，加上去年的天数
                    c.add(Calendar.YEAR, -1);
                    afterDay += c.getActualMaximum(Calendar.DAY_OF_YEAR);
                }

                // A gap of exactly 5 still notifies, while 6 or more returns without a
                // notification.
                if (afterDay - beforeDay > 5) {
                    // 超过5天，不再通知
                    return;
                }
            }


            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification noti = new Notification(R.drawable.icon, title, System.currentTimeMillis());
            // The notification clears itself when tapped.
            noti.flags = Notification.FLAG_AUTO_CANCEL;
            Intent i = new Intent(context, SplashActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The request code is a fixed resource id, so every notification shares one
            // PendingIntent, which FLAG_UPDATE_CURRENT refreshes.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, com.jalvovio.pluginlibs.R.string.app_name, i, PendingIntent.FLAG_UPDATE_CURRENT);
            noti.setLatestEventInfo(context, title, msg, pendingIntent);
            // The intent's id is the key, so the same id replaces the earlier notification.
            nm.notify(id, noti);
        }
    }
}
