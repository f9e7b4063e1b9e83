package com.brivovia.payment.sdk.log;

import android.text.TextUtils;

/**
 * Public entry points. Empty messages, or an empty type for action, are dropped before reaching
 * Logger.
 */
public class Logs {

	/**
	 * Public and not final, so any caller can reassign it.
	 */
	public static String TAG = "IPS";

	private static final String SUCCESS = "success";
	private static final String FAIL = "fail";
	private static final String END = "end";
	private static final String ERROR = "error";
	private static final String MARK = "mark";

	/**
	 * 记录用户行为
	 * 
	 * @param behavior
	 *            : 行为动作
	 * @param type
	 *            : 日志类型
	 */
	public static void action(String behavior, String type) {
		if (TextUtils.isEmpty(type)) {
			return;
		}
		Logger.action(behavior, type);
	}

	/**
	 * 发送监控点
	 * 
	 * @param key
	 *            : key 用来区分监控点的标记
	 * @param type
	 *            : 监控点的类型, 例如 success,fail等
	 * @param duration
	 *            : 发送监控的时间间隔
	 */
	static void mark(String key, String type, long duration) {
		Logger.mark(key, type, duration);
	}

	/**
	 * 记录用户行为
	 * 
	 * @param behavior
	 *            : 行为动作
	 * @param type
	 *            : 日志类型
	 * @param step
	 *            : 流程
	 */
	public static void action(String behavior, String type, String step) {
		if (TextUtils.isEmpty(type)) {
			return;
		}
		Logger.action(behavior, type, step);
	}

	/**
	 * @param tag
	 *            : log tag.
	 * @param msg
	 *            : log message.
	 */
	public static void d(String tag, String msg) {
		if (TextUtils.isEmpty(msg)) {
			return;
		}
		Logger.debug(tag, msg);
	}

	/**
	 * 记录异常日志
	 * 
	 * @param tag
	 *            : 当前产生日志的类名or项目名
	 * @param msg
	 *            : 日志内容
	 */
	public static void e(String tag, String msg) {
		if (TextUtils.isEmpty(msg)) {
			return;
		}
		Logger.error(tag, msg);
	}

	/**
	 * @param tag
	 *            : log tag.
	 * @param msg
	 *            : log message.
	 */
	public static void i(String tag, String msg) {
		if (TextUtils.isEmpty(msg)) {
			return;
		}
		Logger.info(tag, msg);
	}

	/**
	 * @param tag
	 *            : log tag.
	 * @param msg
	 *            : log message.
	 */
	public static void im(String tag, String msg) {
		if (TextUtils.isEmpty(msg)) {
			return;
		}
		Logger.immediately(tag, msg);
	}

	public static void markEnd(String tag, long duration) {
		mark(tag, END, duration);
	}

	public static void markError(String tag, String extra) {
		// The extra argument is not passed on. -1 is the value InternalLogger.mark treats as
		// queuing a mark.
		mark(tag, ERROR, -1l);
	}

	public static void markFail(String tag) {
		// 0 is the value InternalLogger.mark uses to close a queued mark with the same tag.
		mark(tag, FAIL, 0l);
	}

	public static void markFail(String tag, long duration) {
		mark(tag, FAIL, duration);
	}

	public static void markSuccess(String tag) {
		mark(tag, SUCCESS, 0);
	}

	public static void markSuccess(String tag, long duration) {
		mark(tag, SUCCESS, duration);
	}

	/**
	 * 设置打开日志调试模式
	 */
	public static void setDebugMode() {
		LogSwitch.getInstance().enableDebugMode();
	}

	/**
	 * @param tag
	 *            : log tag.
	 * @param msg
	 *            : log message.
	 */
	public static void w(String tag, String msg) {
		if (TextUtils.isEmpty(msg)) {
			return;
		}
		Logger.warn(tag, msg);
	}
}
