/*
 * Lazily created singleton that keeps the Activity passed to init and reads the device's
 * ANDROID_ID through its content resolver; init must run first, or mActivity is null.
 */
package com.jalvovio.pluginlibs;

import android.app.Activity;
import android.provider.Settings;

public class AppPlugin {

	private static AppPlugin instance;

	private Activity mActivity;

	public static AppPlugin getInstance() {
		if (instance == null) {
			instance = new AppPlugin();
		}
		return instance;
	}

	public void init(Activity activity) {
		mActivity = activity;
	}

	// 设备的ANDROID_ID
	public String getDeviceUniqueID() {
		return Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
