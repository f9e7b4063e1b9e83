/*
 * Hands every operation to one single-thread executor, so setServer and sends run in call order
 * and the host, port, socket and writer fields are only touched on that thread. The connection
 * opens on the first send after a server is set and stays open for later messages. A write error
 * or a server change drops it, and the next send reconnects. A message sent before any server is
 * set, or whose write fails, is logged and discarded, not retried.
 */
package com.jalvovio.util;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 游戏事件服务器的TCP客户端：每条消息一行，在后台线程按顺序发送
 */
public class CJSocketClient {

	private static final String TAG = "CJSocketClient";

	private static CJSocketClient instance;

	private final ExecutorService sender = Executors.newSingleThreadExecutor();
	private String host;
	private int port;
	private Socket socket;
	private BufferedWriter writer;

	public static synchronized CJSocketClient getInstance() {
		if (instance == null) {
			instance = new CJSocketClient();
		}
		return instance;
	}

	// 事件服务器的地址由游戏设置
	public void setServer(final String host, final int port) {
		sender.execute(new Runnable() {
			@Override
			public void run() {
				// Closing first means a changed server never gets messages over the old
				// connection.
				close();
				CJSocketClient.this.host = host;
				CJSocketClient.this.port = port;
			}
		});
	}

	public void sendMsg(final String msg) {
		sender.execute(new Runnable() {
			@Override
			public void run() {
				if (host == null) {
					Log.w(TAG, "no event server set, dropped: " + msg);
					return;
				}
				try {
					if (socket == null) {
						socket = new Socket(host, port);
						writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"));
					}
					writer.write(msg);
					writer.newLine();
					// flush sends each line at once instead of waiting for the buffer to fill.
					writer.flush();
				} catch (IOException e) {
					Log.w(TAG, "send failed, dropped: " + msg, e);
					close();
				}
			}
		});
	}

	private void close() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		socket = null;
		writer = null;
	}
}
