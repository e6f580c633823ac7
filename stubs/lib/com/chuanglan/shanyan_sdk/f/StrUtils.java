/*
 * Stand-in for the Shanyan one-key login SDK: text helpers.
 */
package com.chuanglan.shanyan_sdk.f;

import org.json.JSONException;
import org.json.JSONObject;

public class StrUtils {

	public static boolean isNotEmpty(String value) {
		return value != null && !value.isEmpty();
	}

	/** The message a failure reports to the app: JSON with the code, a short text and the detail. */
	public static String formatErrorMessage(int code, String message, String detail) {
		try {
			return new JSONObject().put("innerCode", code).put("innerDesc", message).put("message", detail).toString();
		} catch (JSONException e) {
			return message;
		}
	}
}
