/*
 * Reports a change in a user's video frame resolution.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class VideoResolutionEvent extends RtcEngineImpl.Event {
    final int height;
    final RtcEngineImpl owner;
    final int rotation;
    final int width;
    final long userId;

    VideoResolutionEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, long userId, final int width, final int height, final int rotation) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.userId = userId;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        // Width, height and rotation are forwarded exactly as stored, so any swapping of width and
        // height for rotation is left to the handler.
        iRtcEventHandler.onVideoFrameResolutionChanged(this.userId, this.width, this.height, this.rotation);
    }
}
