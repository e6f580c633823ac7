/*
 * Reports a failure to start sending voice. It always raises device event 3002 with a fixed
 * message and carries no data of its own.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class VoiceSendErrorEvent extends RtcEngineImpl.Event {
    final RtcEngineImpl owner;

    VoiceSendErrorEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler) {
        super(iRtcEventHandler);
        this.owner = engine;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        iRtcEventHandler.onDeviceEvent(3002, "start voice send error");
    }
}
