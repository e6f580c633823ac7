/*
 * Reports network quality for one user. On dispatch it passes the user id, the quality int and the
 * NetStats object to onNetworkQuality.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;
import com.netease.nrtc.sdk.common.statistics.NetStats;

class NetworkQualityEvent extends RtcEngineImpl.Event {
    final int quality;
    final RtcEngineImpl owner;
    final NetStats stats;
    final long userId;

    NetworkQualityEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, long userId, final int quality, final NetStats netStats) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.userId = userId;
        this.quality = quality;
        this.stats = netStats;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        // The stats object is the same reference given to the constructor, so any changes made to
        // it before delivery are visible to the handler.
        iRtcEventHandler.onNetworkQuality(this.userId, this.quality, this.stats);
    }
}
