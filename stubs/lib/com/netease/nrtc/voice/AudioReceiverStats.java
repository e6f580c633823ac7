/*
 * Stand-in for the NRTC SDK's audio receiver stats of one user, refilled by the voice engine
 * after each reset.
 */
package com.netease.nrtc.voice;

public class AudioReceiverStats {

    public void reset() {
    }
}
