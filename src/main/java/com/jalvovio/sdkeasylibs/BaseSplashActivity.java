/*
 * Shows the app's launcher icon as the whole screen, then calls back after 1.5 seconds; the
 * subclass decides what onFinished does.
 */
package com.jalvovio.sdkeasylibs;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * 闪屏：显示logo，稍后回调
 */
public class BaseSplashActivity extends Activity {

	private static final long LOGO_TIME = 1500;

	public interface initLogoCallBack {
		void onFinished();
	}

	protected void initLogo(final initLogoCallBack callBack) {
		ImageView logo = new ImageView(this);
		logo.setImageResource(getApplicationInfo().icon);
		setContentView(logo);
		// The main looper runs the callback, so onFinished may touch views and start activities
		// directly.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				callBack.onFinished();
			}
		}, LOGO_TIME);
	}
}
