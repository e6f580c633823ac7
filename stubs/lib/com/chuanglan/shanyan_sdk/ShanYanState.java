/*
 * Stand-in for the Shanyan one-key login SDK: the state its parts share (the open authorization
 * page, its look, the app's listener for the login's result, click times and the stop flag).
 */
package com.chuanglan.shanyan_sdk;

import android.app.Activity;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import java.util.concurrent.atomic.AtomicBoolean;

public class ShanYanState {

	/** Logs the page's events (step, state, text). */
	public interface Logger {
		void log(int step, int state, String message);
	}

	/** The app sets no logger here. */
	public static Logger logger;
	/** When the login button was last tapped. */
	public static long clickUptimeMillis;
	public static long clickTimeMillis;
	/** Set when the authorization page stopped on an error. */
	public static final AtomicBoolean stopped = new AtomicBoolean();

	/** The open authorization page, or null. */
	public static Activity authPage;
	public static ShanYanUIConfig uiConfig;
	public static OneKeyLoginListener loginListener;
}
