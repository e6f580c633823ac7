/*
 * Reports that the first video frame for a user has been rendered. On dispatch it passes the
 * stored user id to onFirstVideoFrameRendered.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class FirstVideoFrameRenderedEvent extends RtcEngineImpl.Event {
    final RtcEngineImpl owner;
    final long userId;

    FirstVideoFrameRenderedEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, long userId) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.userId = userId;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        iRtcEventHandler.onFirstVideoFrameRendered(this.userId);
    }
}
