/*
 * Reports a new connection type. On dispatch it forwards the stored int unmapped to
 * onConnectionTypeChanged.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class ConnectionTypeEvent extends RtcEngineImpl.Event {
    final RtcEngineImpl owner;
    final int type;

    ConnectionTypeEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, final int type) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.type = type;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        iRtcEventHandler.onConnectionTypeChanged(this.type);
    }
}
