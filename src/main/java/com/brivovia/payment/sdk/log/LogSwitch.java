/*
 * Decides per log level where a line may go: logcat only in debug mode, whatever the level; the
 * file for levels 8, 16 and 128 only; upload for 16 and above, so 128 too. Once enableDebugMode
 * sets the volatile flag, every thread sees it, and nothing here clears it.
 */
package com.brivovia.payment.sdk.log;

/**
 * 日志开关：调试模式才输出到logcat；warn、error和业务日志(128)写入文件；error以上和128上传
 */
public class LogSwitch {

	private static final LogSwitch instance = new LogSwitch();
	private static volatile boolean debugMode = false;

	public static LogSwitch getInstance() {
		return instance;
	}

	public void enableDebugMode() {
		debugMode = true;
	}

	public static boolean isDebugMode() {
		return debugMode;
	}

	public static boolean isLogcatEnabled(int level) {
		return debugMode;
	}

	public static boolean isSerializationEnabled(int level) {
		return level == 1 << 3 || level == 1 << 4 || level == 128;
	}

	public static boolean isUploadEnabled(int level) {
		return level >= 1 << 4;
	}
}
