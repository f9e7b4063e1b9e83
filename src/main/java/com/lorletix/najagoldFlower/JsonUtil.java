/*
 * Non-string values come back as text, so {"n":5} with key n gives "5"; text that isn't a JSON
 * object, such as an array, gives "".
 */
package com.lorletix.najagoldFlower;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	/**
	 * 取JSON中key对应的值，没有或不是JSON时返回""
	 */
	public static String getValueByKey(String json, String key) {
		if (json == null) {
			return "";
		}
		try {
			return new JSONObject(json).optString(key, "");
		} catch (JSONException e) {
			return "";
		}
	}
}
