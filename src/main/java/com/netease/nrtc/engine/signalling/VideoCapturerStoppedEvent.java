/*
 * Reports that the video capturer stopped. It carries no data and calls onVideoCapturerStopped
 * when dispatched.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class VideoCapturerStoppedEvent extends RtcEngineImpl.Event {
    final RtcEngineImpl owner;

    VideoCapturerStoppedEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler) {
        super(iRtcEventHandler);
        this.owner = engine;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        iRtcEventHandler.onVideoCapturerStopped();
    }
}
