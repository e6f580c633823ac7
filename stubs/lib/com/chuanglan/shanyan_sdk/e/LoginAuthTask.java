/*
 * Stand-in for the Shanyan one-key login SDK: the carrier exchanges the access code of its
 * pre-login for a token that names the SIM card's number ("number.nonce"); the app's server
 * reads the number from it (the stand-in server's one-key login).
 */
package com.chuanglan.shanyan_sdk.e;

import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.f.SimUtils;
import com.chuanglan.shanyan_sdk.f.StrUtils;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAuthTask {

	private static final LoginAuthTask INSTANCE = new LoginAuthTask();

	public static LoginAuthTask getInstance() {
		return INSTANCE;
	}

	public void start(String carrier, String authToken, String accessCode, String sessionKey, String appId,
			String appKey) {
		String number = SimUtils.number();
		if (number.isEmpty() || !StrUtils.isNotEmpty(accessCode)) {
			ReportManager.getInstance().report(1023, carrier, StrUtils.formatErrorMessage(1023, "取号失败", "no SIM card or access code"),
					4, "1023", "取号失败", SystemClock.uptimeMillis(), appId, appKey);
			return;
		}
		String token = number + "." + UUID.randomUUID().toString().replace("-", "");
		try {
			ReportManager.getInstance().report(1000, carrier, new JSONObject().put("token", token).toString(), 4, "1000",
					"获取token成功", SystemClock.uptimeMillis(), appId, appKey);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
