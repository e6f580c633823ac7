/*
 * Announces that a user joined the channel. On dispatch it passes the stored user id to
 * onUserJoined.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class UserJoinedEvent extends RtcEngineImpl.Event {
    final RtcEngineImpl owner;
    final long userId;

    UserJoinedEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, long userId) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.userId = userId;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        iRtcEventHandler.onUserJoined(this.userId);
    }
}
