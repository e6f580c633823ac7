/*
 * Stand-in for the NRTC SDK's session stats: the session's state (0 in the channel, 1 left) and
 * the encoded video bitrate it sends.
 */
package com.netease.nrtc.sdk.common.statistics;

public class SessionStats {

    public int sessionState;
    public long txVideoEncodedBitrate;
}
