/*
 * Reports a server disconnect. It carries no data and always passes the fixed code 1 to
 * onDisconnectServer.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class DisconnectServerEvent extends RtcEngineImpl.Event {
    final RtcEngineImpl owner;

    DisconnectServerEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler) {
        super(iRtcEventHandler);
        this.owner = engine;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        iRtcEventHandler.onDisconnectServer(1);
    }
}
