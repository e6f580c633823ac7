/*
 * Turns system broadcasts into app state. A connectivity change is sent again on RxBus as an
 * intent carrying the current network state. Closing system dialogs or turning the screen off
 * stores the current time through CommonUtils.saveLastSeen.
 */
package com.belnevex.hdb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.RxBus;

/**
 * 监听 Home 键、锁屏与网络变化
 * <p>
 * Home key and screen off record when the app went to the background; a network change is
 * passed to the open pages through RxBus ("GLOBAL_MONITORING", action CHECK_NET_STATE).
 */
public class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			Intent state = new Intent("com.belnevex.hudongba.CHECK_NET_STATE");
			// The extra holds "none" when offline, otherwise the network type name from
			// CommonUtils.getNetState.
			state.putExtra("com.belnevex.hudongba.CHECK_NET_STATE", CommonUtils.getNetState(context));
			RxBus.getInstance().post("com.belnevex.hudongba.GLOBAL_MONITORING", state);
		} else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {
			CommonUtils.saveLastSeen(context, System.currentTimeMillis());
		}
	}
}
