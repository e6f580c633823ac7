/*
 * Reports a join result in the same way as JoinedChannelEvent. On dispatch it sends
 * onJoinedChannel the auth_result code and file names together with a duration.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;
import com.netease.nrtc.net.auth_result;

class JoinedChannelNotifier extends RtcEngineImpl.Event {
    final RtcEngineImpl owner;
    final auth_result result;

    JoinedChannelNotifier(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, final auth_result authResult) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.result = authResult;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        auth_result authResult = this.result;
        // The join duration is read from owner.sessionTracker at delivery time, so it reflects the
        // tracker's state when the handler runs.
        iRtcEventHandler.onJoinedChannel(authResult.code, authResult.audioFileName, authResult.videoFileName, this.owner.sessionTracker.getJoinStats().getDuration());
    }
}
