/*
 * Robolectric tests of the Logs and InternalLogger entry points, checking what reaches the tmpdir
 * log file, what is uploaded and what reaches logcat. Before each test a loopback HTTP server
 * starts, and the JVM's http proxy properties point at it, so requests for LOG_SERVER arrive
 * there; each is queued as its URI plus body, and nextUpload takes one and decodes it. Uploads
 * arrive asynchronously, so tests wait on the queue with a timeout or drain BackgroundHandler
 * rather than assume timing.
 */
package com.brivovia.payment.sdk.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.brivovia.payment.sdk.log.util.BackgroundHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogsTest {

    private HttpServer server;
    private final BlockingQueue<String> uploads = new LinkedBlockingQueue<>();

    /** A loopback log server; the JVM's proxy settings lead LOG_SERVER's requests to it. */
    @Before
    public void startLogServer() throws Exception {
        // Port 0 lets the system pick a free port; the loopback address keeps the server local.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Through a proxy the request URI is the full target URL, which nextUpload compares
            // with LOG_SERVER before the space.
            uploads.add(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Length -1 means no body; status 200 is the only answer LogUploadUtil accepts without
            // throwing.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // These properties cover http URLs only, so LOG_SERVER must use http for its uploads to
        // reach this server.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", Integer.toString(server.getAddress().getPort()));
    }

    @After
    public void stopLogServer() {
        // Clearing the proxy keeps later HTTP traffic in the same JVM from going to a stopped
        // server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /** Waits for one upload to LOG_SERVER and decodes its record. */
    private JSONObject nextUpload() throws Exception {
        // Returns null after 10 seconds without an upload, so the test then fails on the next
        // line.
        String upload = uploads.poll(10, TimeUnit.SECONDS);
        assertTrue(upload.startsWith(InternalLogger.LOG_SERVER + " "));
        // The body is a JSON array; only its first element, a Base64 string, is decoded, so in a
        // batch of several records only the first is checked.
        String encoded = new JSONArray(upload.substring(upload.indexOf(' ') + 1)).getString(0);
        // Mirrors Utils.encode: Base64 without line wrapping over UTF-8 bytes, giving the JSON
        // record with its type and data fields.
        return new JSONObject(new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8));
    }

    @Test
    public void warnIsWrittenToFileAndDebugIsNot() throws Exception {
        // Deleting first leaves only this test's lines in the file, which the final line count
        // relies on.
        File file = new File(System.getProperty("java.io.tmpdir"), LogWriter.FILE_NAME);
        file.delete();
        Logs.w("Pay", "card declined");
        Logs.d("Pay", "opening dialog");
        // With an empty type the action is expected to leave no line, since the final count allows
        // only the warning and the step action.
        Logs.action("click_pay", "");
        Logs.action("click_pay", "order", "2");
        // Read straight after the calls without waiting, so the test relies on file writes having
        // finished when Logs returns.
        String written = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(written.contains("`level=warning`class=Pay`msg=card declined"));
        assertTrue(written.contains("`type=2`class=order`acts=click_pay`step=2"));
        assertFalse(written.contains("opening dialog"));
        // split drops the empty string after the final newline, so two records give a length of 2.
        assertEquals(2, written.split("\n").length);
    }

    @Test
    public void immediateLogIsUploaded() throws Exception {
        // im is expected to upload at once, as an error-level record of type "1".
        Logs.im("Pay", "server unreachable");
        JSONObject record = nextUpload();
        assertEquals("1", record.getString("type"));
        assertTrue(record.getString("data").endsWith("`level=error`class=Pay`msg=server unreachable"));
    }

    @Test
    public void queuedMarkIsCompletedAndUploadedOnce() throws Exception {
        // An error mark followed by a success mark on the same key is expected to give exactly one
        // upload, the error record.
        Logs.markError("order", "timeout");
        Logs.markSuccess("order");
        JSONObject record = nextUpload();
        assertEquals("3", record.getString("type"));
        // Matches LogEvent.toString with key order, type error and duration 0.
        assertTrue(record.getString("data").startsWith("`key=order`type=error`duration=0`"));
        CountDownLatch drained = new CountDownLatch(1);
        // BackgroundHandler runs tasks in posting order, so when this latch opens all earlier log
        // work has finished and the empty poll shows no second upload.
        BackgroundHandler.post(drained::countDown);
        assertTrue(drained.await(10, TimeUnit.SECONDS));
        assertNull(uploads.poll());
    }

    @Test
    public void debugModeTurnsLogcatOn() {
        // Debug mode is expected off at first, so debug lines stay out of ShadowLog, which records
        // what reaches logcat.
        assertFalse(InternalLogger.isDebugMode());
        Logs.d("Pay", "hidden");
        assertTrue(ShadowLog.getLogsForTag("Pay").isEmpty());
        Logs.setDebugMode();
        assertTrue(InternalLogger.isDebugMode());
        Logs.d("Pay", "shown");
        assertEquals("shown", ShadowLog.getLogsForTag("Pay").get(0).msg);
    }

    @Test
    public void onlyErrorsAndMarksAreUploadable() {
        // 1<<3 is 8, the warning level: written to file but not uploadable; 16 and the business
        // value 128 pass LogSwitch's level >= 16 rule.
        assertEquals("WARN", InternalLogger.getLevelString(1 << 3));
        assertFalse(InternalLogger.canUploadServer(1 << 3));
        assertTrue(InternalLogger.canUploadServer(1 << 4));
        assertTrue(InternalLogger.canUploadServer(128));
    }
}
