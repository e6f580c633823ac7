/*
 * Stand-in for the NRTC SDK's log: Trace.log writes to the Android log.
 */
package com.netease.nrtc.base;

import android.util.Log;

public final class Trace {

    private Trace() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
