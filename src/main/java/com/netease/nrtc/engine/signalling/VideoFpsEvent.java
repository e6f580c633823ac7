/*
 * Reports a frame rate for one user. On dispatch it passes the user id and the fps int unchanged
 * to onVideoFpsReported.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class VideoFpsEvent extends RtcEngineImpl.Event {
    final int fps;
    final RtcEngineImpl owner;
    final long userId;

    VideoFpsEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, long userId, final int fps) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.userId = userId;
        this.fps = fps;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        iRtcEventHandler.onVideoFpsReported(this.userId, this.fps);
    }
}
