/*
 * Reports a server disconnect with a caller-supplied code. The code is passed unchanged to
 * onDisconnectServer, unlike DisconnectServerEvent, which always sends 1.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class DisconnectServerWithCodeEvent extends RtcEngineImpl.Event {
    final int code;
    final RtcEngineImpl owner;

    DisconnectServerWithCodeEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, final int code) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.code = code;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        iRtcEventHandler.onDisconnectServer(this.code);
    }
}
