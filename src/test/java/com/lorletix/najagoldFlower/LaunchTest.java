/*
 * Also supplies helpers for the other tests: logs returns the messages ShadowLog holds for a tag,
 * and startClient sets ANDROID_ID to device-1, creates the client activity and drains the main
 * looper. The launch test follows splash to client through create, resume, pause, stop and
 * destroy, checking the analytics calls, the payment service calls, the account fields and the
 * saved day at each stage.
 */
package com.lorletix.najagoldFlower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app from SplashActivity, as a launcher does, and prints what it did. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static client startClient() {
        // ANDROID_ID must be set before the activity starts, since login reads it as the account.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        client activity = Robolectric.buildActivity(client.class).setup().get();
        // Runs work the activity posted while starting, so callers see the finished start-up
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void splashShowsLogoThenRunsClient() {
        // Echoes every Android log line to standard output during this test; it is reset to null
        // at the end.
        ShadowLog.stream = System.out;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        // Cleared so the later isInit check proves that this launch initialised the SDK.
        AppSDKManager.getInstance().isInit = false;

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash content is the icon ImageView that BaseSplashActivity.initLogo sets.
        assertTrue(shadowOf(splash).getContentView() instanceof ImageView);
        // Two seconds pass the 1500 ms LOGO_TIME, firing the callback that starts the client.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(client.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The client gets the very Intent the splash sent, as a launcher would deliver it.
        ActivityController<client> controller = Robolectric.buildActivity(client.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        client game = controller.get();
        // A nonzero bitwise AND means FLAG_KEEP_SCREEN_ON is among the window flags.
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The content is the view BaseClient.onCreate created, which getInstance returns.
        assertSame(Cocos2dxGLSurfaceView.getInstance(), shadowOf(game).getContentView());
        assertTrue(logs("TalkingDataGA").contains("init appId=YOUR_TALKINGDATA_APP_ID channel=Android_GoldFlower_en"));
        assertTrue(logs("TalkingDataGA").contains("setAccount device-1"));
        AppSDKManager manager = AppSDKManager.getInstance();
        assertEquals("device-1", manager.m_accountName);
        assertEquals("device-1", manager.m_accountID);
        assertEquals("device-1", manager.m_sessionID);
        assertTrue(logs("SDKCore").contains("initSDK app_id=YOUR_APP_ID debug_mode=false"));
        assertEquals(702, manager.m_channelId);
        assertTrue(manager.isInit);
        // BaseClient saved today's DAY_OF_YEAR under key day; the -1 default would mean nothing
        // was saved.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR),
                game.getSharedPreferences("day", 0).getInt("day", -1));
        assertTrue(logs("TalkingDataGA").contains("onResume client"));

        // Pausing is expected to reach the analytics onPause, and destroying to call the payment
        // service's exitSDK.
        controller.pause().stop().destroy();
        assertTrue(logs("TalkingDataGA").contains("onPause client"));
        assertTrue(logs("SDKCore").contains("exitSDK"));
        Log.i("LaunchTest", "splash -> client started, SDK initialised, paused and destroyed");
        ShadowLog.stream = null;
    }
}
