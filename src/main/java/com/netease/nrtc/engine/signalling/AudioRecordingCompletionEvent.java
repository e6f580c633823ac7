/*
 * Carries the path of a finished audio recording. On dispatch it hands the path unchanged to
 * onAudioRecordingCompletion.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class AudioRecordingCompletionEvent extends RtcEngineImpl.Event {
    final String path;
    final RtcEngineImpl owner;

    AudioRecordingCompletionEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, final String str) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.path = str;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        iRtcEventHandler.onAudioRecordingCompletion(this.path);
    }
}
