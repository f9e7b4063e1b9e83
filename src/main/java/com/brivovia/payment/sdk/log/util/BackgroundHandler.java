/*
 * One static executor serves every caller, so posted tasks never overlap and need no locking among
 * themselves.
 */
package com.brivovia.payment.sdk.log.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 日志的后台线程，任务按提交顺序执行
 */
public class BackgroundHandler {

	private static final ExecutorService thread = Executors.newSingleThreadExecutor();

	public static void post(Runnable runnable) {
		thread.execute(runnable);
	}
}
