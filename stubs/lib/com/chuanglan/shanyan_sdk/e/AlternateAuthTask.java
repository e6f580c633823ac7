/*
 * Stand-in for the Shanyan one-key login SDK: a login without a valid cached pre-login. The
 * carrier authenticates the SIM card again, then the login goes on as LoginAuthTask.
 */
package com.chuanglan.shanyan_sdk.e;

import java.util.UUID;

public class AlternateAuthTask {

	private static final AlternateAuthTask INSTANCE = new AlternateAuthTask();

	public static AlternateAuthTask getInstance() {
		return INSTANCE;
	}

	/**
	 * @param step the step that asks (4 the login button)
	 */
	public void start(int step, String carrier, String appId, String appKey) {
		String accessCode = UUID.randomUUID().toString();
		LoginAuthTask.getInstance().start(carrier, accessCode, accessCode, accessCode, appId, appKey);
	}
}
