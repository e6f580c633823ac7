/*
 * Stand-in for the NRTC SDK's send-side network stats, the fields the engine's stats callback
 * reports.
 */
package com.netease.nrtc.net;

public class NetTxStats {

    public int audioSendBitrateKbps, videoSendBitrateKbps, uplinkBandwidthKbps;
    public long videoDelayNewBitrate, videoRttAndLostNewBitrate, paddingSendBitrateKbps;
    public int videoRedundancyRate, videoFrameKMin, videoDropFrameNum, videoIFrameNum, aRedRate;
    public int videoLongJumpFlag, otherVersion;
    public int bweNetDelayMax, bweNetDelayMin, bweThresholdAdjustMax, bweThresholdAdjustMin;
    public int videoIFrameK, videoIFrameN, videoPFrameK, videoPFrameN, audioK, audioN;
    public int[] lostDistribution;
    public int videoTotalPtks, videoArqPkts, videoMaxRespondPkts, audioTotalPtks, audioArqPkts, audioMaxRespondPkts;
    public int rtt, jitter, audioLostRate, videoLostRate;
}
