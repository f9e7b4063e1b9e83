/*
 * Sends a batch of log records as one JSON array in a POST body, and turns any status other than
 * 200 into an IOException, so callers handle network and server failures alike.
 */
package com.brivovia.payment.sdk.log.util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;

public class LogUploadUtil {

	/**
	 * 以HTTP POST把一批日志发送到日志服务器
	 */
	public static void postLogToRemoteServerByBatch(String url, JSONArray logs) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			// The 10-second limits keep a dead server from blocking the calling thread for long.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(logs.toString().getBytes("UTF-8"));
			// Closing the body ends the request; getResponseCode then waits for the server's
			// answer.
			out.close();
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("log upload failed: HTTP " + code);
			}
		} finally {
			// Runs on success and on every exception after the connection was opened.
			connection.disconnect();
		}
	}
}
