/*
 * Stand-in for the NRTC SDK's video jitter stats of one user.
 */
package com.netease.nrtc.net;

public class VideoJitterStats {

    public long maxDecodeInterval;
    public int videoRenderDiffTimeOverHighLevelRation, videoRenderDiffTimeOverLowLevelRation;
}
