/*
 * Creates the threads for SignallingClient's single-thread executor, naming each one
 * nrtc_signalling and running the given runnable.
 */
package com.netease.nrtc.engine.signalling;

import java.util.concurrent.ThreadFactory;

class SignallingThreadFactory implements ThreadFactory {

    final SignallingClient client;

    SignallingThreadFactory(SignallingClient client) {
        this.client = client;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "nrtc_signalling");
    }
}
