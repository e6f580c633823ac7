/*
 * Stand-in for the NRTC SDK's handler helpers: postDelayed on the given handler.
 */
package com.netease.nrtc.base.thread;

import android.os.Handler;

public final class HandlerUtils {

    private HandlerUtils() {
    }

    public static void postDelayed(Handler handler, Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
