/*
 * Reports that a user left the channel. On dispatch it passes the user id, that user's RtcStats
 * and a reason code to onUserLeave.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;
import com.netease.nrtc.sdk.common.statistics.RtcStats;

class UserLeaveEvent extends RtcEngineImpl.Event {
    final RtcEngineImpl owner;
    final int reason;
    final RtcStats stats;
    final long userId;

    UserLeaveEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, long userId, final RtcStats rtcStats, final int reason) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.userId = userId;
        this.stats = rtcStats;
        this.reason = reason;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        // The stats object is the reference given to the constructor, and the reason code is
        // forwarded unmapped.
        iRtcEventHandler.onUserLeave(this.userId, this.stats, this.reason);
    }
}
