/*
 * Sends game analytics to two places: the TalkingDataGA SDK, and JSON messages over the
 * CJSocketClient singleton. initEventLogger keeps the context and starts TalkingDataGA. gameEvent
 * and logEvent then each send one event, and onResume and onPause forward Activity lifecycle calls
 * to the SDK.
 */
package com.jalvovio.pluginlibs;

import android.app.Activity;
import android.content.Context;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import com.jalvovio.util.CJSocketClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppEventLogger {
	
	private static Context con = null;
	
	public static final String K_EVENT_SDK_INIT_FAILED = "sdk_init_failed";

	public static final String K_EVENT_SDK_LOGIN_FAILED = "sdk_login_failed";

	public static final String K_EVENT_SDK_PAY_FAILED = "sdk_pay_failed";
	
	private static final String TALKING_APP_ID = "YOUR_TALKINGDATA_APP_ID";
	
	public static void initEventLogger(Context context, String channelId) {
		con = context;
		TalkingDataGA.init(con, TALKING_APP_ID, channelId);
		// The account is keyed by the device id that TalkingDataGA reports, not by a player id.
		TDGAAccount.setAccount(TalkingDataGA.getDeviceId(con));
	}
	
	public static void gameEvent(String eventID, String eventString) {
		if (eventID == null || eventID.isEmpty()
				|| eventString == null || eventString.isEmpty())
			return;
		// Only the first two comma pieces are used, so "level,5,x" sends {level: 5}. Trailing
		// empty pieces are dropped by split, so "level," yields one piece and returns.
		String []eventLabels = eventString.split(",");
		// expects "key,value"
		if (eventLabels.length < 2)
			return;
		String key = eventLabels[0];
		String value = eventLabels[1];
		// A leading comma still yields an empty key, as in ",5", which is rejected here.
		if (key == null || value == null || key.isEmpty() || value.isEmpty())
			return;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(key, value);
		TalkingDataGA.onEvent(eventID, map);
	}
	
	public static void logEvent(String eventId, String eventLabel,
								String playerId, int channelId) {
		if (eventId == null || eventId.equalsIgnoreCase("")) {
			/*do  nothing*/
		}
		else {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("eID", eventId);
				// The channel goes as text, so 7 becomes "7".
				jsonObject.put("ch", Integer.toString(channelId));
				// Optional fields are left out of the JSON when null or empty, rather than sent
				// blank.
				if (eventLabel != null && !eventLabel.equalsIgnoreCase("")) {
					jsonObject.put("eTag", eventLabel);
				}
				if (playerId != null && !playerId.equalsIgnoreCase("")) {
					jsonObject.put("uID", playerId);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A JSONException skips only the remaining puts, so any fields already added are still
			// sent.
			if(jsonObject != null)	
			{
				CJSocketClient.getInstance().sendMsg(jsonObject.toString());
			}
		}
	}
	
	public static void pageviewStart(String pageName) {
		if (pageName != null && pageName.equalsIgnoreCase("")) {
			/*do  nothing*/
		}
	}
	
	public static void pageviewEnd(String pageName) {
		if (pageName != null && pageName.equalsIgnoreCase("")) {
			/*do  nothing*/
		}
	}
    /**
	 * 提供在Activity的onResume接口中调用
	 * @param context
	 */
	public static void onResume(Activity context) {
		TalkingDataGA.onResume(context);
	}
	
    /**
	 * 提供在Activity的onPause接口中调用
	 * @param context
	 */
	public static void onPause(Activity context) {
		TalkingDataGA.onPause(context);
	}
}
