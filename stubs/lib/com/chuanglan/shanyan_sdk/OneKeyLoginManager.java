/*
 * Stand-in for the Shanyan (Chuanglan) one-key login SDK: OneKeyLoginManager, its entry point.
 * One-key login asks the carrier to authenticate the number of the device's SIM card. By default
 * this stand-in answers as the SDK does on a device without a SIM card: no authorization page
 * opens, and every listener the app passes hears the failure (a code other than 1000, the SDK's
 * success code) on the main thread. The system property "shanyan.sim" gives the device a SIM
 * card with that number (f.SimUtils); then openLoginAuth opens the authorization page
 * (view.ShanYanOneKeyActivity, or view.CmccLoginActivity for a China Mobile card), and its login
 * button brings the app's login listener code 1000 with the carrier's token.
 */
package com.chuanglan.shanyan_sdk;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.f.SimUtils;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.chuanglan.shanyan_sdk.view.CmccLoginActivity;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;

public class OneKeyLoginManager {

	public static final int CODE_SUCCESS = 1000;
	/** The failure reported when there is no SIM card to authenticate. */
	public static final int CODE_NO_SIM = 1023;
	static final String MESSAGE_NO_SIM = "未检测到SIM卡，无法使用本机号码一键登录";

	private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static OneKeyLoginManager getInstance() {
		return INSTANCE;
	}

	/** Pre-fetches the carrier's number information. */
	public void getPhoneInfo(GetPhoneInfoListener listener) {
		boolean sim = !SimUtils.number().isEmpty();
		mainHandler.post(() -> listener.getPhoneInfoStatus(sim ? CODE_SUCCESS : CODE_NO_SIM,
				sim ? "预取号成功" : MESSAGE_NO_SIM));
	}

	/** Sets the look of the authorization page (portrait, landscape; only portrait is used). */
	public void setAuthThemeConfig(ShanYanUIConfig portraitConfig, ShanYanUIConfig landscapeConfig) {
		ShanYanState.uiConfig = portraitConfig;
	}

	/**
	 * Opens the authorization page; the login listener hears the one-key login's result once the
	 * user taps the page's login button. The page stays open until finishAuthActivity (the app
	 * passes isFinish false). The app calls no init here, so the page opens from the application
	 * the process runs.
	 */
	public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openLoginAuthListener,
			OneKeyLoginListener oneKeyLoginListener) {
		if (SimUtils.number().isEmpty()) {
			mainHandler.post(() -> openLoginAuthListener.getOpenLoginAuthStatus(CODE_NO_SIM, MESSAGE_NO_SIM));
			return;
		}
		ShanYanState.loginListener = oneKeyLoginListener;
		Context app = ActivityThread.currentApplication();
		Class<?> page = "CMCC".equals(SimUtils.getSimOperator(app)) ? CmccLoginActivity.class : ShanYanOneKeyActivity.class;
		app.startActivity(new Intent(app, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		mainHandler.post(() -> openLoginAuthListener.getOpenLoginAuthStatus(CODE_SUCCESS, "拉起授权页成功"));
	}

	/** Closes the authorization page. */
	public void finishAuthActivity() {
		if (ShanYanState.authPage != null) {
			ShanYanState.authPage.finish();
		}
	}
}
