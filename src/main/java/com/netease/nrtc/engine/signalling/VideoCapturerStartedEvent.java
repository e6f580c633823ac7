/*
 * Reports the result of starting the video capturer. On dispatch it passes the stored boolean
 * straight to onVideoCapturerStarted.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class VideoCapturerStartedEvent extends RtcEngineImpl.Event {
    final boolean started;
    final RtcEngineImpl owner;

    VideoCapturerStartedEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, final boolean started) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.started = started;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        iRtcEventHandler.onVideoCapturerStarted(this.started);
    }
}
