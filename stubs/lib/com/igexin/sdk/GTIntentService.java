/*
 * Stand-in for the Getui push SDK: the intent service the app subclasses and hands to
 * PushManager.registerPushIntentService; the SDK gives it the client id and the pushed messages.
 * Nothing is pushed through the stand-in, so it receives nothing and binds to nothing.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GTIntentService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
