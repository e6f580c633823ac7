/*
 * Reports a device error. On dispatch it passes a mapped error code and a message to
 * onDeviceEvent.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class DeviceErrorEvent extends RtcEngineImpl.Event {
    final String message;
    final RtcEngineImpl owner;
    final int type;

    DeviceErrorEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, int type, final String str) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.type = type;
        this.message = str;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        // The type goes through mapDeviceErrorCode, while DeviceEvent uses mapDeviceEventCode.
        // Both end up in the same onDeviceEvent callback.
        iRtcEventHandler.onDeviceEvent(RtcEngineImpl.mapDeviceErrorCode(this.type), this.message);
    }
}
