/*
 * Reports a remote user's video mute state, which is stored as an enabled flag.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class UserMuteVideoEvent extends RtcEngineImpl.Event {
    final boolean enabled;
    final RtcEngineImpl owner;
    final long userId;

    UserMuteVideoEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, long userId, final boolean enabled) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.userId = userId;
        this.enabled = enabled;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        // The flag is inverted on dispatch: enabled true reports muted false, and enabled false
        // reports muted true.
        iRtcEventHandler.onUserMuteVideo(this.userId, !this.enabled);
    }
}
