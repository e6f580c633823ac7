/*
 * Stand-in for the Getui push SDK: the push service the app subclasses and hands to
 * PushManager.initialize. The SDK's service keeps the connection to the push server; the
 * stand-in has none, so it binds to nothing.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
