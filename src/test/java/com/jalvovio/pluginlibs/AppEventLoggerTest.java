/*
 * Tests AppEventLogger's two paths: gameEvent sends key/value analytics through TalkingDataGA,
 * checked by the messages logged under that tag, and logEvent sends one JSON line to the event
 * server through CJSocketClient, checked by a loopback socket that reads it.
 */
package com.jalvovio.pluginlibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvovio.util.CJSocketClient;
import com.lorletix.najagoldFlower.LaunchTest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppEventLoggerTest {

    private static List<String> analytics() {
        // Each analytics call is logged as text under the TalkingDataGA tag, so this list is the
        // calls made so far.
        return LaunchTest.logs("TalkingDataGA");
    }

    @Test
    public void gameEventSendsKeyValueAndNothingForOnePart() {
        // Only the first two comma-separated parts count, as key and value: "coins,100,extra"
        // gives {coins=100}.
        AppEventLogger.gameEvent("win", "coins,100,extra");
        assertEquals(List.of("onEvent win {coins=100}"), analytics());
        AppEventLogger.gameEvent("win", "coins");
        AppEventLogger.gameEvent("win", ",100");
        // Still one entry: a single part or an empty key sends nothing.
        assertEquals(1, analytics().size());
    }

    @Test
    public void logEventReachesEventServerWithoutEmptyLabel() throws Exception {
        // Port 0 picks a free port; a backlog of 1 is enough for the one client.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The timeouts make accept and readLine fail after 10 seconds instead of hanging.
            server.setSoTimeout(10000);
            CJSocketClient.getInstance().setServer("localhost", server.getLocalPort());
            // An empty event id is expected to be dropped, so the first line read must come from
            // the second call.
            AppEventLogger.logEvent("", "ignored", "p9", 12);
            AppEventLogger.logEvent("enter_room", "", "p9", 12);
            try (Socket socket = server.accept()) {
                socket.setSoTimeout(10000);
                // readLine works because CJSocketClient ends each message with a newline.
                JSONObject json = new JSONObject(
                        new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8")).readLine());
                assertEquals("enter_room", json.getString("eID"));
                assertEquals("12", json.getString("ch"));
                assertEquals("p9", json.getString("uID"));
                // An empty label leaves out eTag entirely, so only eID, ch and uID remain; channel
                // 12 arrives as the string "12".
                assertFalse(json.has("eTag"));
                assertTrue(json.length() == 3);
            }
        }
    }
}
