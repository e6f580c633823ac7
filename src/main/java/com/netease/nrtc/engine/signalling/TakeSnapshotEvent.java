/*
 * Reports the outcome of a snapshot for a user. On dispatch it passes the user id, the success
 * flag and the file path unchanged to onTakeSnapshotResult.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class TakeSnapshotEvent extends RtcEngineImpl.Event {
    final String path;
    final RtcEngineImpl owner;
    final boolean success;
    final long userId;

    TakeSnapshotEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, long userId, final boolean success, final String str) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.userId = userId;
        this.success = success;
        this.path = str;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        // The path is passed along whether success is true or false; nothing here checks it
        // against the flag.
        iRtcEventHandler.onTakeSnapshotResult(this.userId, this.success, this.path);
    }
}
