/*
 * Carries a user id and a recording file path to the event handler. On dispatch it passes both
 * unchanged to onAVRecordingCompletion, with no checking or transformation.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class AVRecordingCompletionEvent extends RtcEngineImpl.Event {
    final String path;
    final RtcEngineImpl owner;
    final long userId;

    AVRecordingCompletionEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, long userId, final String str) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.userId = userId;
        this.path = str;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        iRtcEventHandler.onAVRecordingCompletion(this.userId, this.path);
    }
}
