/*
 * Base64-encodes a string's UTF-8 bytes on one line, with NO_WRAP adding no line breaks.
 */
package com.brivovia.payment.sdk.log.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Utils {

	// 上传日志的编码
	public static String encode(String data) {
		return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}
}
