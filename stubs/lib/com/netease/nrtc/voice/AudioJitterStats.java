/*
 * Stand-in for the NRTC SDK's audio jitter stats of one user, refilled by the voice engine after
 * each reset.
 */
package com.netease.nrtc.voice;

public class AudioJitterStats {

    public void reset() {
    }
}
