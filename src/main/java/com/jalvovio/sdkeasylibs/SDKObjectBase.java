/*
 * Keeps account, login and payment results in public fields that subclasses fill as channel SDK
 * answers arrive; configManager passes the activity to AppPlugin, and initSdk records the channel
 * before the subclass's initChannelSDK runs.
 */
package com.jalvovio.sdkeasylibs;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import com.jalvovio.pluginlibs.AppPlugin;

/**
 * 渠道SDK的基类，游戏的native代码通过它调用渠道SDK并读取结果
 */
public abstract class SDKObjectBase {

	public String m_accountName = "";
	public String m_accountID = "";
	public String m_sessionID = "";
	public int m_channelId;
	public boolean isInit = false;
	public boolean isLogin = false;
	// 最近一次支付的结果
	public boolean isPaySuccess = false;
	public String m_payMsg = "";

	/**
	 * Must run before anything reads AppPlugin.getDeviceUniqueID, which works through this
	 * activity.
	 */
	public void configManager(Activity activity, GLSurfaceView glSurfaceView) {
		AppPlugin.getInstance().init(activity);
	}

	public void initSdk(int channelId) {
		// Set before initChannelSDK so the subclass can already read m_channelId there.
		m_channelId = channelId;
		initChannelSDK();
	}

	/**
	 * Overwrites both results each time, so readers see only the latest payment; isPaySuccess
	 * stays false until a success is reported.
	 */
	public void payResult(boolean success, String msg) {
		isPaySuccess = success;
		m_payMsg = msg;
	}

	protected abstract int getChannelId();

	public abstract void initChannelSDK();

	public abstract void loginSDK(int loginType);

	public abstract void logoutSDK(boolean isCallback);

	public abstract void exitSDK();

	public abstract void paySDK(String chargeInfo);

	public abstract void showAdvert();

	public abstract void userCenterSDK();

	public abstract void playVideo();

	public abstract void showShare(String shareLink, int shareType);

	public abstract void queryMyInfo();

	public abstract void queryFriendsInfo();

	public abstract String getMoneyName();

	public abstract String getChannelStr();
}
