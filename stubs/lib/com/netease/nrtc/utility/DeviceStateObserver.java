/*
 * Stand-in for the NRTC SDK's device state observer: it watches the wired headset (the system's
 * ACTION_HEADSET_PLUG broadcast) and reports its state, 1 plugged or 0 unplugged, on the given
 * handler's thread.
 */
package com.netease.nrtc.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public abstract class DeviceStateObserver extends BroadcastReceiver {

    protected DeviceStateObserver(Context context, Handler handler) {
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_HEADSET_PLUG), null, handler);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        onStateChanged(intent.getIntExtra("state", 0));
    }

    public abstract void onStateChanged(int state);
}
