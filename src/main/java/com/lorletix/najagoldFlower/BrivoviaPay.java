/*
 * Drives the payment SDK for the game. The constructor schedules SDK initialization on the main
 * thread with an app ID and the SDK's shared debug flag. paySDK pulls the product and player from
 * the game's charge JSON, builds the payment intent and starts payment. The callback listener
 * reports only a response of type 101 back to the game manager as a success, on the GL thread.
 */
package com.lorletix.najagoldFlower;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.brivovia.payment.sdk.Response;
import com.brivovia.payment.sdk.SDKCallbackListener;
import com.brivovia.payment.sdk.SDKCore;
import com.brivovia.payment.sdk.SDKError;
import com.brivovia.payment.sdk.SharedVars;
import com.jalvovio.pluginlibs.CJThread;

/**
 * 支付功能类
 * 
 */
public class BrivoviaPay {
	public Activity activity;

	public BrivoviaPay(Activity activity) {
		this.activity = activity;
		
		// initSDK runs later on the main thread, not on the thread that builds the helper.
		CJThread.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				initSDK();
			}
		});
		

	}

	public void initSDK() {
		// 用户自己声明一个Intent提供给SDK
		Intent paramsIntent = new Intent();
		paramsIntent.putExtra("app_id", "YOUR_APP_ID"); // 9game分配的app_id
		paramsIntent.putExtra("debug_mode",
				SharedVars.debugMode);
		// An initialization SDKError is only printed, and later paySDK calls still go ahead.
		try {
			SDKCore.initSDK(activity, paramsIntent,
					new MySDKCallbackListener());
		} catch (SDKError e) {
			e.printStackTrace();
		}
	}


	public void paySDK(String chargeInfo) {
		String productID = JsonUtil.getValueByKey(chargeInfo, "appStoreProductId");
		String playerID = JsonUtil.getValueByKey(chargeInfo, "playerID");
		
		// Both values are required. If either is empty, no payment starts and the game gets no
		// result at all.
		if (TextUtils.isEmpty(productID) || TextUtils.isEmpty(playerID)) {
			return;
		}
		Intent paramsIntent = new Intent();
		paramsIntent.putExtra("app_name", "TeenPattiApp"); 	// 游戏名称
		paramsIntent.putExtra("product_id", productID);		// 商品ID
		paramsIntent.putExtra("notify_url", "http://pay.gameserver.example/pay/v1/brivovia_android");	// 订单支付成功后，通知商户服务器的URL
		paramsIntent.putExtra("attach_info", playerID);// 一些不能丢失的支付信息
		try {
			// Each payment gets its own new listener instance.
			SDKCore.pay(activity, paramsIntent, new MySDKCallbackListener());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class MySDKCallbackListener implements SDKCallbackListener {
		@Override
		public void onErrorResponse(SDKError error) {
		}

		@Override
		public void onSuccessful(int action, Response response) {
			// Only type 101 reports payResult(true, ""). Other types and error responses send
			// nothing back to the game.
			if (response.getType() == 101) {
                response.setMessage("00");
				CJThread.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						AppSDKManager.getInstance().payResult(true,"");
					}
				});
			}   
		}
	}
}
