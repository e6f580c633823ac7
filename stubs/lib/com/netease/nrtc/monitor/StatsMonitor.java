/*
 * Stand-in for the NRTC SDK's stats monitor: while its callback reports the session active, it
 * hands the callback the session's stats every 2 s on the engine's handler, and once more with
 * state 1 when stopped. There is no video, so the encoded video bitrate stays 0.
 */
package com.netease.nrtc.monitor;

import android.os.Handler;

import com.netease.nrtc.base.UserIterator;
import com.netease.nrtc.monitor.statistics.BasicStats;
import com.netease.nrtc.monitor.statistics.TransferStats;
import com.netease.nrtc.sdk.common.statistics.SessionStats;
import com.netease.nrtc.video.stats.RemoteVideoStats;
import com.netease.nrtc.voice.AudioJitterStats;
import com.netease.nrtc.voice.AudioReceiverStats;

public class StatsMonitor {

    public interface Callback {
        boolean isSessionActive();

        void onSessionStats(SessionStats stats);

        void fillBasicStats(BasicStats.Collector collector);

        void fillTransferStats(TransferStats.Builder builder);

        int getActiveUserCount(long[] userIds);

        AudioJitterStats getAudioJitterStats(long userId);

        AudioReceiverStats getAudioReceiverStats(long userId);

        RemoteVideoStats getVideoStats(long userId);

        void forEachUser(UserIterator.Visitor visitor, boolean skipSelf);
    }

    private static final long INTERVAL = 2000;

    private final Callback callback;
    private final Handler handler;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (callback.isSessionActive()) {
                report(0);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public StatsMonitor(Callback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public void start() {
        handler.postDelayed(tick, INTERVAL);
    }

    public void stop() {
        handler.removeCallbacks(tick);
        report(1);
    }

    private void report(int state) {
        SessionStats stats = new SessionStats();
        stats.sessionState = state;
        callback.onSessionStats(stats);
    }
}
