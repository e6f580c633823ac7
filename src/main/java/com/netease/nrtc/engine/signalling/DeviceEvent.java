/*
 * Reports a general device event. On dispatch it passes a mapped code and a message to
 * onDeviceEvent.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class DeviceEvent extends RtcEngineImpl.Event {
    final String message;
    final RtcEngineImpl owner;
    final int type;

    DeviceEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, int type, final String str) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.type = type;
        this.message = str;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        // Mapping happens at dispatch time, so the field keeps the raw type given to the
        // constructor.
        iRtcEventHandler.onDeviceEvent(RtcEngineImpl.mapDeviceEventCode(this.type), this.message);
    }
}
