/*
 * Connects device state observation to the engine. Each onStateChanged callback from
 * DeviceStateObserver is forwarded to the engine's handleDeviceStateChange.
 */
package com.netease.nrtc.engine.signalling;

import android.content.Context;
import android.os.Handler;

import com.netease.nrtc.utility.DeviceStateObserver;

class DeviceCallback extends DeviceStateObserver {
    final RtcEngineImpl owner;

    DeviceCallback(RtcEngineImpl engine, Context context, Handler handler) {
        super(context, handler);
        this.owner = engine;
    }

    @Override
    public void onStateChanged(int state) {
        // The state value is passed on unmapped, and the engine decides what it means.
        this.owner.handleDeviceStateChange(state);
    }
}
