/*
 * Stand-in for the Shanyan (Chuanglan) one-key login SDK: OneKeyLoginManager, its entry point.
 * One-key login asks the carrier to authenticate the number of the device's SIM card. This
 * stand-in answers as the SDK does on a device without a SIM card: no authorization page opens,
 * and every listener the app passes hears the failure (a code other than 1000, the SDK's success
 * code) on the main thread.
 */
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {

	/** The failure reported when there is no SIM card to authenticate. */
	static final int CODE_NO_SIM = 1023;
	static final String MESSAGE_NO_SIM = "未检测到SIM卡，无法使用本机号码一键登录";

	private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static OneKeyLoginManager getInstance() {
		return INSTANCE;
	}

	/** Pre-fetches the carrier's number information. */
	public void getPhoneInfo(GetPhoneInfoListener listener) {
		mainHandler.post(() -> listener.getPhoneInfoStatus(CODE_NO_SIM, MESSAGE_NO_SIM));
	}

	/** Sets the look of the authorization page (portrait, landscape); no page opens here. */
	public void setAuthThemeConfig(ShanYanUIConfig portraitConfig, ShanYanUIConfig landscapeConfig) {
	}

	/**
	 * Opens the authorization page; the login listener would hear the one-key login's result once
	 * the user taps the page's login button. Without a SIM card the page does not open.
	 */
	public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openLoginAuthListener,
			OneKeyLoginListener oneKeyLoginListener) {
		mainHandler.post(() -> openLoginAuthListener.getOpenLoginAuthStatus(CODE_NO_SIM, MESSAGE_NO_SIM));
	}

	/** Closes the authorization page; none is open here. */
	public void finishAuthActivity() {
	}
}
