/*
 * Reports a voice send start failure. It always raises device event 3002 with the same fixed
 * message and carries no payload.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class VoiceSendErrorNotifier extends RtcEngineImpl.Event {
    final RtcEngineImpl owner;

    VoiceSendErrorNotifier(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler) {
        super(iRtcEventHandler);
        this.owner = engine;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        iRtcEventHandler.onDeviceEvent(3002, "start voice send error");
    }
}
