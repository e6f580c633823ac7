package com.netease.nrtc.engine.signalling;

import android.os.SystemClock;

import com.netease.nrtc.base.thread.HandlerUtils;

class ElapsedCheckTask implements Runnable {
    final RtcEngineImpl owner;

    ElapsedCheckTask(RtcEngineImpl engine) {
        this.owner = engine;
    }

    // Re-checks every 5 s until more than 5 s have passed since the last recorded activity.
    @Override
    public void run() {
        // Exactly 5000 ms since lastActiveTime still counts as active, so the check is scheduled
        // again.
        if (SystemClock.elapsedRealtime() - this.owner.lastActiveTime <= 5000) {
            // The same instance reposts itself, which keeps one chain of checks on owner.handler.
            HandlerUtils.postDelayed(this.owner.handler, this, 5000L);
        } else {
            // No repost happens on this path, so the checks end once the timeout callback has run.
            this.owner.onInactivityTimeout();
        }
    }
}
