/*
 * Stores a raw audio mixing state and, on dispatch, reports it through onAudioMixingEvent.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class AudioMixingEvent extends RtcEngineImpl.Event {
    final RtcEngineImpl owner;
    final int state;

    AudioMixingEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, final int state) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.state = state;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        // The state is converted by mapAudioMixingEvent at dispatch time, so the field always
        // holds the unmapped value.
        iRtcEventHandler.onAudioMixingEvent(RtcEngineImpl.mapAudioMixingEvent(this.state));
    }
}
