/*
 * Reports audio mixing progress. On dispatch it passes the stored current and total values to
 * onAudioMixingProgressUpdated.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class AudioMixingProgressEvent extends RtcEngineImpl.Event {
    final long current;
    final RtcEngineImpl owner;
    final long total;

    AudioMixingProgressEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, long current, final long total) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.current = current;
        this.total = total;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        // Neither value is checked or turned into a ratio here, so current may exceed total and
        // total may be zero.
        iRtcEventHandler.onAudioMixingProgressUpdated(this.current, this.total);
    }
}
