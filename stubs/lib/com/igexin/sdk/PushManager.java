/*
 * Stand-in for the Getui push SDK: PushManager, its entry point. The app hands it its push service
 * and its intent service (the service the SDK gives push messages to). The stand-in keeps the two
 * classes as the SDK's registration would; no push server is reached, so nothing is ever pushed.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

	private static final PushManager INSTANCE = new PushManager();

	private Class<?> pushService;
	private Class<?> intentService;

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context, Class<?> userPushService) {
		pushService = userPushService;
	}

	public void registerPushIntentService(Context context, Class<?> userIntentService) {
		intentService = userIntentService;
	}
}
