/*
 * Base game activity: on create it makes a new Cocos2dxGLSurfaceView the whole content, starts
 * AppEventLogger with the subclass's channel and saves today's day of year; resume and pause are
 * reported to AppEventLogger.
 */
package com.jalvovio.sdkeasylibs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalvovio.pluginlibs.AppEventLogger;

import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * 游戏主Activity的基类：显示引擎的GL视图，启动事件统计
 */
public abstract class BaseClient extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new Cocos2dxGLSurfaceView(this));
		// initChannel is called inside super.onCreate, so a subclass must answer before its own
		// onCreate code after that call has run.
		AppEventLogger.initEventLogger(this, initChannel());
		// 记录本次游戏的天数，召回通知据此判断
		getSharedPreferences("day", Context.MODE_PRIVATE).edit()
				.putInt("day", Calendar.getInstance().get(Calendar.DAY_OF_YEAR)).apply();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppEventLogger.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppEventLogger.onPause(this);
	}

	public abstract String initChannel();
}
