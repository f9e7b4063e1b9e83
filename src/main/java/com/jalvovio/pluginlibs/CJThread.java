/*
 * Posts work to the Android main thread, or to the GL thread through the view that
 * Cocos2dxGLSurfaceView.getInstance() returns.
 */
package com.jalvovio.pluginlibs;

import android.os.Handler;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class CJThread {

	public static void runOnMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public static void runOnGLThread(Runnable runnable) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(runnable);
	}
}
