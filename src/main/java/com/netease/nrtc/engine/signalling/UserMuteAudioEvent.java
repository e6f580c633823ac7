/*
 * Reports a remote user's audio mute state. On dispatch it passes the user id and the muted flag
 * unchanged to onUserMuteAudio.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class UserMuteAudioEvent extends RtcEngineImpl.Event {
    final boolean muted;
    final RtcEngineImpl owner;
    final long userId;

    UserMuteAudioEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, long userId, final boolean muted) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.userId = userId;
        this.muted = muted;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        iRtcEventHandler.onUserMuteAudio(this.userId, this.muted);
    }
}
