/*
 * Wraps a protocol-incompatible notice as a HandlerEvent; dispatching it passes the stored
 * protocol version to the handler's onProtocolIncompatible callback, with the handler itself held
 * by the superclass.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class ProtocolIncompatibleEvent extends RtcEventDispatcher.HandlerEvent {
    final RtcEventDispatcher dispatcher;
    final int protocolVersion;

    ProtocolIncompatibleEvent(RtcEventDispatcher dispatcher, IRtcEventHandler handler, int protocolVersion) {
        super(handler);
        this.dispatcher = dispatcher;
        this.protocolVersion = protocolVersion;
    }

    @Override
    void dispatch(final IRtcEventHandler handler) {
        handler.onProtocolIncompatible(protocolVersion);
    }
}
