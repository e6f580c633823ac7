/*
 * Stand-in for the NRTC SDK's transfer stats report: the builder the engine's stats callback
 * fills, and the session part of it.
 */
package com.netease.nrtc.monitor.statistics;

public final class TransferStats {

    private TransferStats() {
    }

    public interface Builder {
        Builder audioSendBitrate(int kbps);

        Builder videoSendBitrate(int kbps);

        Builder sendBitrates(int audioKbps, int videoKbps, int uplinkKbps, int delayBitrate, int rttAndLostBitrate,
                             int paddingKbps, int redundancyRate, int frameKMin, int dropFrames, int iFrames);

        Builder videoSettings(int profile, int frameRate);

        Builder audioSettings(int profile, int scene);

        Builder captureFormat(int type, int width, int height, int fps, int rotation);

        Builder sendFormat(int width, int height, int fps);

        Builder audioSendEnergy(int sentEnergy, int redRate, int capturedEnergy);

        Builder audioPlayoutEnergy(int energy);

        Builder videoJumpInfo(int longJumpFlag, int otherVersion);

        Builder bweInfo(int netDelayMax, int netDelayMin, int thresholdAdjustMax, int thresholdAdjustMin);

        Builder videoFecParams(int iFrameK, int iFrameN, int pFrameK, int pFrameN);

        Builder audioFecParams(int k, int n);

        Builder audioIntervals(int collectInterval, int playbackInterval);

        Builder lostDistribution(int[] distribution);

        Builder arqPackets(int videoTotal, int videoArq, int videoMaxRespond, int audioTotal, int audioArq, int audioMaxRespond);

        Builder sentBytes(long bytes);

        Builder receivedBytes(long bytes);

        Builder rtt(int rtt);

        Builder jitter(int jitter);

        Builder audioLostRate(int rate);

        Builder videoLostRate(int rate);

        Builder userReceivedBytes(long userId, long audioBytes, long videoBytes);

        Builder userMaxDecodeInterval(long userId, int interval);

        Builder userReorderDistribution(long userId, int[] distribution);

        Builder userVideoFrames(long userId, int decoded, int rendered, int received);

        Builder userRenderDiffRatios(long userId, int overHighLevel, int overLowLevel);

        Builder userVideoRecovery(long userId, int netDelayMax, int netDelayMin, int recoverRatio, int redundancyRate,
                                  int frameKMin, int notRecoverGapMax, int iFrameBeforeRecoverMax);

        Builder userRetransmit(long userId, int videoFailed, int videoArqDelay, int audioFailed, int audioArqDelay);

        Builder userLossRates(long userId, int videoLossRate, int audioLossRate);

        SessionInfo sessionInfo();
    }

    public interface SessionInfo {
        SessionInfo setTurnIp(String ip);

        SessionInfo setProxyIp(String ip);

        SessionInfo setLive(boolean live);

        SessionInfo setMeeting(boolean meeting);

        SessionInfo setChannelId(long channelId);

        SessionInfo setAudioJBStrategy(int strategy);

        SessionInfo setQosGrayScaleType1(int type);

        SessionInfo setQosGrayScaleType2(int type);

        SessionInfo setQosGrayScaleType3(int type);

        SessionInfo setQosGrayScaleType4(int type);

        SessionInfo setUid(long uid);

        SessionInfo setConnectState(int state);

        SessionInfo setPushUrl(String url);

        SessionInfo setPeerToPeer(boolean peerToPeer);

        SessionInfo setApmAecDelay(int delay);

        SessionInfo setApmAecNonlinear(int nonlinear);

        SessionInfo setApmAecType(int type);

        SessionInfo setApmAecCompressLevel(int level);

        SessionInfo setApmNsType(int type);

        SessionInfo setApmNsLevel(int level);

        SessionInfo setApmAgcType(int type);
    }
}
