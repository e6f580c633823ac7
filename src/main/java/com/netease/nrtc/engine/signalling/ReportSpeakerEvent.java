/*
 * Reports active speakers. The level and user id are captured at construction.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class ReportSpeakerEvent extends RtcEngineImpl.Event {
    final int level;
    final RtcEngineImpl owner;
    final int userId;

    ReportSpeakerEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, final int level, final int userId) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.level = level;
        this.userId = userId;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        // speakerIds and speakerVolumes are read from the engine when the event is dispatched, so
        // the handler sees their contents at delivery, not at construction.
        iRtcEventHandler.onReportSpeaker(this.level, this.owner.speakerIds, this.owner.speakerVolumes, this.userId);
    }
}
