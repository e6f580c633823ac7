/*
 * Warns the event handler about low storage space for a given user id. On dispatch it calls
 * onLowStorageSpaceWarning.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class LowStorageSpaceEvent extends RtcEngineImpl.Event {
    final RtcEngineImpl owner;
    final long userId;

    LowStorageSpaceEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, long userId) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.userId = userId;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        iRtcEventHandler.onLowStorageSpaceWarning(this.userId);
    }
}
