/*
 * Feeds engine data to StatsMonitor through its Callback interface. onSessionStats pushes the
 * encoded video bitrate back to the net engine and posts the stats to the event handler.
 * fillBasicStats and fillTransferStats copy engine, voice, video and network state into the
 * monitor's builders, and the getters expose per-user audio and video stats. Several methods reuse
 * scratch objects held on the engine (audioApmStats, audioEnergyStats, audioIntervalStats,
 * audioJitterStats, audioReceiverStats) and reset them before each fill. As a result, a returned
 * object is shared and may be overwritten by the next call.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.base.UserIterator;
import com.netease.nrtc.engine.rawapi.IRtcEventHandler;
import com.netease.nrtc.monitor.StatsMonitor;
import com.netease.nrtc.monitor.statistics.BasicStats;
import com.netease.nrtc.monitor.statistics.TransferStats;
import com.netease.nrtc.net.NetRxStats;
import com.netease.nrtc.net.NetSessionInfo;
import com.netease.nrtc.net.NetTxStats;
import com.netease.nrtc.net.VideoJitterStats;
import com.netease.nrtc.sdk.common.statistics.SessionStats;
import com.netease.nrtc.video.stats.RemoteVideoStats;
import com.netease.nrtc.video.stats.VideoFormat;
import com.netease.nrtc.voice.AudioJitterStats;
import com.netease.nrtc.voice.AudioReceiverStats;

import java.util.Iterator;

class StatsReporter implements StatsMonitor.Callback {
    final RtcEngineImpl owner;

    StatsReporter(RtcEngineImpl engine) {
        this.owner = engine;
    }

    @Override
    public boolean isSessionActive() {
        // The session counts as active exactly while the engine's running flag is true.
        return this.owner.running.get();
    }

    @Override
    public void onSessionStats(final SessionStats sessionStats) {
        // The state is copied into a final local so the anonymous event can read it when it is
        // dispatched later.
        final int state = sessionStats.sessionState;
        // Only state 0 pushes the encoded video bitrate to the net engine, cast to int.
        if (state == 0) {
            this.owner.netEngine.setEncodedVideoBitrate((int) sessionStats.txVideoEncodedBitrate);
        }
        // The callback runs later through postEvent on the engine handler. States 0 and 2 call
        // onSessionStats, state 1 calls onLeaveChannel, and any other state dispatches nothing.
        this.owner.postEvent(this.owner.handler, new RtcEngineImpl.Event(this.owner.eventHandler) {
            @Override
            void dispatch(IRtcEventHandler iRtcEventHandler) {
                int current = state;
                if (current == 2 || current == 0) {
                    iRtcEventHandler.onSessionStats(sessionStats);
                } else if (current != 1) {
                } else {
                    iRtcEventHandler.onLeaveChannel(sessionStats);
                }
            }
        });
    }

    @Override
    public void fillBasicStats(BasicStats.Collector collector) {
        // Hands the engine's basicStatsInfo object to the collector as it stands.
        collector.collect(this.owner.basicStatsInfo);
    }

    @Override
    public void fillTransferStats(TransferStats.Builder builder) {
        // Session info and tx stats are fetched once here and used throughout the builder chain
        // below.
        NetSessionInfo sessionInfo = this.owner.netEngine.getSessionInfo();
        NetTxStats txStats = this.owner.netEngine.getTxStats();
        // The three voice stats objects are reset and refilled only when a voice engine exists.
        // Without one, the builder below reads them as they were left.
        if (this.owner.voiceEngine != null) {
            this.owner.audioApmStats.reset();
            this.owner.audioEnergyStats.reset();
            this.owner.audioIntervalStats.reset();
            this.owner.voiceEngine.getApmStats(this.owner.audioApmStats);
            this.owner.voiceEngine.getEnergyStats(this.owner.audioEnergyStats);
            this.owner.voiceEngine.getIntervalStats(this.owner.audioIntervalStats);
        }
        // As a side effect, each transfer stats fill also records the current rtt on the engine as
        // lastRtt.
        this.owner.lastRtt = txStats.rtt;
        VideoFormat captureFormat = this.owner.videoEngine.getCaptureFormat();
        VideoFormat sendFormat = this.owner.videoEngine.getSendFormat();
        builder.audioSendBitrate(txStats.audioSendBitrateKbps).videoSendBitrate(txStats.videoSendBitrateKbps).sendBitrates(txStats.audioSendBitrateKbps, txStats.videoSendBitrateKbps, txStats.uplinkBandwidthKbps, (int) txStats.videoDelayNewBitrate, (int) txStats.videoRttAndLostNewBitrate, (int) txStats.paddingSendBitrateKbps, txStats.videoRedundancyRate, txStats.videoFrameKMin, txStats.videoDropFrameNum, txStats.videoIFrameNum).videoSettings(this.owner.videoProfile, this.owner.videoFrameRateSetting).audioSettings(this.owner.audioProfile, this.owner.audioScene).captureFormat(this.owner.captureType, captureFormat.width, captureFormat.height, captureFormat.fps, this.owner.captureRotation).sendFormat(sendFormat.width, sendFormat.height, sendFormat.fps).audioSendEnergy(this.owner.audioEnergyStats.maxSentEnergy, txStats.aRedRate, this.owner.audioEnergyStats.maxCapturedEnergy).audioPlayoutEnergy(this.owner.audioEnergyStats.maxPlayoutEnergy).videoJumpInfo(txStats.videoLongJumpFlag, txStats.otherVersion).bweInfo(txStats.bweNetDelayMax, txStats.bweNetDelayMin, txStats.bweThresholdAdjustMax, txStats.bweThresholdAdjustMin).videoFecParams(txStats.videoIFrameK, txStats.videoIFrameN, txStats.videoPFrameK, txStats.videoPFrameN).audioFecParams(txStats.audioK, txStats.audioN).audioIntervals(this.owner.audioIntervalStats.collectInterval, this.owner.audioIntervalStats.playbackInterval).lostDistribution(txStats.lostDistribution).arqPackets(txStats.videoTotalPtks, txStats.videoArqPkts, txStats.videoMaxRespondPkts, txStats.audioTotalPtks, txStats.audioArqPkts, txStats.audioMaxRespondPkts).sentBytes(this.owner.netEngine.getSentBytes()).receivedBytes(this.owner.netEngine.getReceivedBytes()).rtt(txStats.rtt).jitter(txStats.jitter).audioLostRate(txStats.audioLostRate).videoLostRate(txStats.videoLostRate);
        // Live is reported only when liveMode and meetingMode are both true, and the push URL is
        // sent only in that same case. For example, liveMode true with meetingMode false gives
        // live false and an empty push URL.
        builder.sessionInfo().setTurnIp(sessionInfo.turnIp).setProxyIp(sessionInfo.proxyIp).setLive(this.owner.liveMode && this.owner.meetingMode).setMeeting(this.owner.meetingMode).setChannelId(this.owner.channelConfig.channel).setAudioJBStrategy(this.owner.audioApmStats.jitterType).setQosGrayScaleType1(this.owner.qosGrayScaleType1).setQosGrayScaleType2(this.owner.qosGrayScaleType2).setQosGrayScaleType3(this.owner.qosGrayScaleType3).setQosGrayScaleType4(this.owner.qosGrayScaleType4).setUid(this.owner.channelConfig.userId).setConnectState(this.owner.connectState).setPushUrl((!this.owner.liveMode || !this.owner.meetingMode) ? "" : this.owner.pushUrl).setPeerToPeer(this.owner.peerToPeer).setApmAecDelay(this.owner.audioApmStats.apmAecDelay).setApmAecNonlinear(this.owner.audioApmStats.apmAecNonlinear).setApmAecType(this.owner.audioApmStats.apmAecType).setApmAecCompressLevel(this.owner.audioApmStats.apmAecCompressLevel).setApmNsType(this.owner.audioApmStats.apmNsType).setApmNsLevel(this.owner.audioApmStats.apmNsLevel).setApmAgcType(this.owner.audioApmStats.apmAgcType);
        // Visits every user id in the engine's users map, skipping the local user given by
        // channelConfig.userId.
        Iterator it = this.owner.users.keySet().iterator();
        while (it.hasNext()) {
            long longValue = ((Long) it.next()).longValue();
            if (longValue != this.owner.channelConfig.userId) {
                NetRxStats rxStats = this.owner.netEngine.getRxStats(longValue);
                VideoJitterStats jitterStats = this.owner.netEngine.getVideoJitterStats(longValue);
                RemoteVideoStats videoStats = this.owner.videoEngine.getRemoteVideoStats(longValue);
                // resetUserStats runs after the three reads and before the null check, so it is
                // called for every remote user, even one whose entries are then skipped.
                this.owner.netEngine.resetUserStats(longValue);
                // A user gets builder entries only when rx, jitter and remote video stats are all
                // non-null. If any one is null, all of that user's per-user entries are dropped.
                if (rxStats != null && jitterStats != null && videoStats != null) {
                    builder.userReceivedBytes(longValue, rxStats.audioRcvBytes, rxStats.videoRcvBytes).userMaxDecodeInterval(longValue, (int) jitterStats.maxDecodeInterval).userReorderDistribution(longValue, rxStats.networkReorderDistribution).userVideoFrames(longValue, videoStats.decodedFrames, videoStats.renderedFrames, videoStats.receivedFrames).userRenderDiffRatios(longValue, jitterStats.videoRenderDiffTimeOverHighLevelRation, jitterStats.videoRenderDiffTimeOverLowLevelRation).userVideoRecovery(longValue, rxStats.videoFrameNetDelayMax, rxStats.videoFrameNetDelayMin, rxStats.videoFrameRecoverRatio, (int) rxStats.videoRedundancyRate, rxStats.videoFrameKMin, rxStats.videoNotRecoverGapMax, rxStats.videoIFrameBeforRecoverSuccessMax).userRetransmit(longValue, rxStats.videoRetransmitFailedCount, rxStats.videoArqDelay, rxStats.audioRetransmitFailedCount, rxStats.audioArqDelay).userLossRates(longValue, rxStats.videoLossRate, rxStats.audioLossRate);
                }
            }
        }
    }

    @Override
    public int getActiveUserCount(long[] userIds) {
        if (this.owner.voiceEngine != null) {
            // Returns the count the voice engine reports after filling userIds. Without a voice
            // engine the array is left untouched and 0 is returned.
            return this.owner.voiceEngine.fillActiveUsers(userIds);
        }
        return 0;
    }

    @Override
    public AudioJitterStats getAudioJitterStats(long userId) {
        // The shared jitter object is reset first and returned only if the voice engine fills it;
        // otherwise null is returned. Callers should not keep it across calls, because the next
        // call resets it.
        this.owner.audioJitterStats.reset();
        if (this.owner.voiceEngine != null && this.owner.voiceEngine.getJitterStats(userId, this.owner.audioJitterStats)) {
            return this.owner.audioJitterStats;
        }
        return null;
    }

    @Override
    public AudioReceiverStats getAudioReceiverStats(long userId) {
        // Follows the same reset-then-fill pattern as getAudioJitterStats: it returns the shared
        // receiver object, or null when there is no voice engine or the fill fails.
        this.owner.audioReceiverStats.reset();
        if (this.owner.voiceEngine != null && this.owner.voiceEngine.getReceiverStats(userId, this.owner.audioReceiverStats)) {
            return this.owner.audioReceiverStats;
        }
        return null;
    }

    @Override
    public RemoteVideoStats getVideoStats(long userId) {
        // Returns null when no video engine is set.
        if (this.owner.videoEngine != null) {
            return this.owner.videoEngine.getRemoteVideoStats(userId);
        }
        return null;
    }

    @Override
    public void forEachUser(UserIterator.Visitor visitor, boolean skipSelf) {
        for (Long l : this.owner.users.keySet()) {
            // With skipSelf true the local user is left out. With skipSelf false every key in
            // users is visited, including the local user.
            if (!skipSelf || l.longValue() != this.owner.channelConfig.userId) {
                visitor.visit(l.longValue());
            }
        }
    }
}
