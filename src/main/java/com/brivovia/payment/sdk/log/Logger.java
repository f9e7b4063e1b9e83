/*
 * Forwards each call unchanged to the matching InternalLogger method, except the action overloads,
 * which log a business event with the behavior as the message.
 */
package com.brivovia.payment.sdk.log;

/**
 * 把Logs的调用交给InternalLogger
 */
class Logger {

	static void action(String behavior, String type) {
		InternalLogger.logBusiness(type, behavior);
	}

	static void action(String behavior, String type, String step) {
		// The step uses the same backtick separator: behavior click_pay with step 2 becomes
		// click_pay`step=2.
		InternalLogger.logBusiness(type, behavior + "`step=" + step);
	}

	static void mark(String key, String type, long duration) {
		InternalLogger.mark(key, type, duration);
	}

	static void debug(String tag, String msg) {
		InternalLogger.d(tag, msg);
	}

	static void info(String tag, String msg) {
		InternalLogger.i(tag, msg);
	}

	static void warn(String tag, String msg) {
		InternalLogger.w(tag, msg);
	}

	static void error(String tag, String msg) {
		InternalLogger.e(tag, msg);
	}

	static void immediately(String tag, String msg) {
		InternalLogger.im(tag, msg);
	}
}
