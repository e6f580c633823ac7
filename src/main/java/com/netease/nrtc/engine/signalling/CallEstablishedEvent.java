/*
 * Tells the event handler that a call is established, by calling onCallEstablished with no
 * arguments when dispatched.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class CallEstablishedEvent extends RtcEngineImpl.Event {
    final RtcEngineImpl owner;

    CallEstablishedEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler) {
        super(iRtcEventHandler);
        this.owner = engine;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        iRtcEventHandler.onCallEstablished();
    }
}
