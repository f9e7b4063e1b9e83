/*
 * Tests the recall receivers MyReceiver and TapHeroReceiver by sending them explicit broadcasts
 * with title, msg, type and id, then reading notification 7 from Robolectric's NotificationManager
 * shadow. Cases cover a game in the background, a game in the foreground and the day count that
 * BaseClient saves under preferences "day".
 */
package com.lorletix.najagoldFlower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Sends the broadcast to the receiver that the manifest registers. */
    private Notification receive(Class<? extends BroadcastReceiver> receiver, int type) {
        // The explicit Intent names the receiver class, so delivery needs no matching action.
        context.sendBroadcast(new Intent(context, receiver).putExtra("title", "Come back")
                .putExtra("msg", "Your chips are waiting").putExtra("type", type).putExtra("id", 7));
        // Broadcasts are delivered on the main looper; idle runs onReceive before the notification
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Null means no notification with id 7 was posted.
        return shadowOf(context.getSystemService(NotificationManager.class)).getNotification(7);
    }

    private void lastPlayedDaysAgo(int days) {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Day 100 with days 6 stores 94; commit writes at once, before the broadcast reads the
        // value.
        context.getSharedPreferences("day", Context.MODE_PRIVATE).edit().putInt("day", today - days).commit();
    }

    @Test
    public void backgroundNotificationOpensSplash() {
        Notification notification = receive(MyReceiver.class, 0);
        assertEquals("Come back", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your chips are waiting", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification is expected to open SplashActivity.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void foregroundGameGetsNoNotification() {
        // A running task whose top activity is client makes the game look foregrounded, so both
        // receivers must post nothing.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(context, client.class);
        shadowOf(context.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        assertNull(receive(MyReceiver.class, 0));
        assertNull(receive(TapHeroReceiver.class, 0));
    }

    @Test
    public void recallStopsAfterFiveDays() {
        // Six days since the last game suppresses the type 1 recall, while five still notifies, so
        // the cut-off lies between five and six days.
        lastPlayedDaysAgo(6);
        assertNull(receive(MyReceiver.class, 1));
        lastPlayedDaysAgo(5);
        assertEquals("Come back", receive(MyReceiver.class, 1).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void tapHeroNotifiesInBackground() {
        // TapHeroReceiver is expected to notify as well when the game isn't in front.
        assertEquals("Your chips are waiting",
                receive(TapHeroReceiver.class, 0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
