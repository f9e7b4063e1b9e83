/*
 * Builds the time= prefix in local time with millisecond precision and puts it before system error
 * lines.
 */
package com.brivovia.payment.sdk.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogFormater {

	static String formatTime() {
		return "time=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
	}

	public static String formatSystemErrorLog(String msg, String level) {
		// The message is appended without a separator, so it must bring its own leading backtick.
		return formatTime() + "`level=" + level + msg;
	}
}
