/*
 * Reports whether a remote user has video enabled. The stored int mode is turned into a boolean
 * when dispatched.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class UserEnableVideoEvent extends RtcEngineImpl.Event {
    final int mode;
    final RtcEngineImpl owner;
    final long userId;

    UserEnableVideoEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, long userId, final int mode) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.userId = userId;
        this.mode = mode;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        // Only mode 2 counts as enabled. For example, mode 1 or mode 0 both report false.
        iRtcEventHandler.onUserEnableVideo(this.userId, this.mode == 2);
    }
}
