/*
 * Stand-in for the NRTC SDK's receive-side network stats of one user, the fields the engine's
 * stats callback reports.
 */
package com.netease.nrtc.net;

public class NetRxStats {

    public long audioRcvBytes, videoRcvBytes;
    public int[] networkReorderDistribution;
    public int videoFrameNetDelayMax, videoFrameNetDelayMin, videoFrameRecoverRatio;
    public long videoRedundancyRate;
    public int videoFrameKMin, videoNotRecoverGapMax, videoIFrameBeforRecoverSuccessMax;
    public int videoRetransmitFailedCount, videoArqDelay, audioRetransmitFailedCount, audioArqDelay;
    public int videoLossRate, audioLossRate;
}
