/*
 * Reports that the first video frame for a user is available. On dispatch it passes the stored
 * user id to onFirstVideoFrameAvailable.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class FirstVideoFrameAvailableEvent extends RtcEngineImpl.Event {
    final RtcEngineImpl owner;
    final long userId;

    FirstVideoFrameAvailableEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, long userId) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.userId = userId;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        iRtcEventHandler.onFirstVideoFrameAvailable(this.userId);
    }
}
