/*
 * Stand-in for the Shanyan one-key login SDK: the end of a one-key login. The result (code 1000
 * with the carrier's token, 1011 when the user closed the page, another code on a failure) goes to
 * the login listener the app passed to openLoginAuth, on the main thread.
 */
package com.chuanglan.shanyan_sdk.e;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.ShanYanState;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;

public class ReportManager {

	private static final ReportManager INSTANCE = new ReportManager();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static ReportManager getInstance() {
		return INSTANCE;
	}

	/**
	 * @param message the result: JSON with "token" for code 1000, else the failure
	 * @param step    the step of the login that ended (3 the page, 4 the carrier)
	 */
	public void report(int code, String carrier, String message, int step, String innerCode, String innerDesc,
			long time, String appId, String appKey) {
		OneKeyLoginListener listener = ShanYanState.loginListener;
		if (listener != null) {
			mainHandler.post(() -> listener.getOneKeyLoginStatus(code, message));
		}
	}
}
