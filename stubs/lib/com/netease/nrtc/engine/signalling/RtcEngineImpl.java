/*
 * Stand-in for the NRTC engine that this package plugs into (the engine is not served): it holds
 * the state the package's events and StatsReporter read, creates the events, StatsReporter,
 * DeviceCallback and ElapsedCheckTask, and posts the events to the app's IRtcEventHandler on the
 * main thread. It has no audio or video: the engines of one process meet in a channel by its id,
 * hear of each other's joins and leaves, and carry each other's SignallingClient messages. A
 * session that hears nothing from its channel for 5 s ends with onDisconnectServer(1). The room
 * server's URL (RoomServerApi) comes from the system property "nrtc.roomserver".
 */
package com.netease.nrtc.engine.signalling;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.netease.nrtc.base.thread.HandlerUtils;
import com.netease.nrtc.engine.rawapi.IRtcEventHandler;
import com.netease.nrtc.monitor.StatsMonitor;
import com.netease.nrtc.monitor.statistics.BasicStats;
import com.netease.nrtc.net.NetRxStats;
import com.netease.nrtc.net.NetSessionInfo;
import com.netease.nrtc.net.NetTxStats;
import com.netease.nrtc.net.VideoJitterStats;
import com.netease.nrtc.net.auth_result;
import com.netease.nrtc.sdk.common.statistics.RtcStats;
import com.netease.nrtc.video.stats.RemoteVideoStats;
import com.netease.nrtc.video.stats.VideoFormat;
import com.netease.nrtc.voice.AudioJitterStats;
import com.netease.nrtc.voice.AudioReceiverStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class RtcEngineImpl implements SignallingClient.SignallingListener {

    static final int AUDIO_DEVICE_SPEAKER = 0;
    static final int AUDIO_DEVICE_WIRED_HEADSET = 1;

    /** The channels of this process: each channel's engines by user id. */
    private static final Map<Long, Map<Long, RtcEngineImpl>> CHANNELS = new HashMap<>();

    /** Something the engine tells the app's handler. */
    abstract static class Event {
        final IRtcEventHandler eventHandler;

        Event(IRtcEventHandler eventHandler) {
            this.eventHandler = eventHandler;
        }

        abstract void dispatch(IRtcEventHandler eventHandler);
    }

    static class ChannelConfig {
        long channel;
        long userId;
    }

    static class JoinStats {
        long startTime;
        long joinedTime;

        long getDuration() {
            return joinedTime - startTime;
        }
    }

    static class SessionTracker {
        private final JoinStats joinStats = new JoinStats();

        JoinStats getJoinStats() {
            return joinStats;
        }
    }

    /** The engine's media transport: there is no media, so its stats stay at zero. */
    static class NetEngine {
        private final NetTxStats txStats = new NetTxStats();
        private final NetSessionInfo sessionInfo = new NetSessionInfo();
        private int encodedVideoBitrate;

        void setEncodedVideoBitrate(int bitrate) {
            encodedVideoBitrate = bitrate;
        }

        NetSessionInfo getSessionInfo() {
            return sessionInfo;
        }

        NetTxStats getTxStats() {
            return txStats;
        }

        NetRxStats getRxStats(long userId) {
            return new NetRxStats();
        }

        VideoJitterStats getVideoJitterStats(long userId) {
            return new VideoJitterStats();
        }

        void resetUserStats(long userId) {
        }

        long getSentBytes() {
            return 0;
        }

        long getReceivedBytes() {
            return 0;
        }
    }

    /** The audio engine; the stand-in has none. */
    interface VoiceEngine {
        void getApmStats(AudioApmStats stats);

        void getEnergyStats(AudioEnergyStats stats);

        void getIntervalStats(AudioIntervalStats stats);

        int fillActiveUsers(long[] userIds);

        boolean getJitterStats(long userId, AudioJitterStats stats);

        boolean getReceiverStats(long userId, AudioReceiverStats stats);
    }

    /** The video engine; the stand-in has none. */
    interface VideoEngine {
        VideoFormat getCaptureFormat();

        VideoFormat getSendFormat();

        RemoteVideoStats getRemoteVideoStats(long userId);
    }

    static class AudioApmStats {
        int jitterType, apmAecDelay, apmAecNonlinear, apmAecType, apmAecCompressLevel, apmNsType, apmNsLevel, apmAgcType;

        void reset() {
            jitterType = apmAecDelay = apmAecNonlinear = apmAecType = apmAecCompressLevel = apmNsType = apmNsLevel = apmAgcType = 0;
        }
    }

    static class AudioEnergyStats {
        int maxSentEnergy, maxCapturedEnergy, maxPlayoutEnergy;

        void reset() {
            maxSentEnergy = maxCapturedEnergy = maxPlayoutEnergy = 0;
        }
    }

    static class AudioIntervalStats {
        int collectInterval, playbackInterval;

        void reset() {
            collectInterval = playbackInterval = 0;
        }
    }

    final Handler handler = new Handler(Looper.getMainLooper());
    final IRtcEventHandler eventHandler;
    final AtomicBoolean running = new AtomicBoolean();
    volatile long lastActiveTime;
    final SessionTracker sessionTracker = new SessionTracker();
    final ChannelConfig channelConfig = new ChannelConfig();
    volatile Map<Long, RtcEngineImpl> users = new ConcurrentHashMap<>();
    final NetEngine netEngine = new NetEngine();
    VoiceEngine voiceEngine;
    VideoEngine videoEngine;
    final AudioApmStats audioApmStats = new AudioApmStats();
    final AudioEnergyStats audioEnergyStats = new AudioEnergyStats();
    final AudioIntervalStats audioIntervalStats = new AudioIntervalStats();
    final AudioJitterStats audioJitterStats = new AudioJitterStats();
    final AudioReceiverStats audioReceiverStats = new AudioReceiverStats();
    final BasicStats basicStatsInfo = new BasicStats();
    long[] speakerIds;
    int[] speakerVolumes;
    int lastRtt, videoProfile, videoFrameRateSetting, audioProfile, audioScene, captureType, captureRotation;
    int qosGrayScaleType1, qosGrayScaleType2, qosGrayScaleType3, qosGrayScaleType4, connectState;
    boolean liveMode, meetingMode, peerToPeer;
    String pushUrl = "";

    private final SignallingClient signalling = new SignallingClient(this);
    private final StatsMonitor statsMonitor;
    private final ElapsedCheckTask elapsedCheck = new ElapsedCheckTask(this);
    private boolean muted;

    public RtcEngineImpl(Context context, IRtcEventHandler eventHandler) {
        this.eventHandler = eventHandler;
        this.statsMonitor = new StatsMonitor(new StatsReporter(this), handler);
        new DeviceCallback(this, context, handler);
        RoomServerApi.setServerUrl(System.getProperty("nrtc.roomserver"));
    }

    /** The stand-in's codes are the handler's already. */
    static int mapAudioMixingEvent(int event) {
        return event;
    }

    static int mapDeviceErrorCode(int code) {
        return code;
    }

    static int mapDeviceEventCode(int code) {
        return code;
    }

    void postEvent(Handler handler, final Event event) {
        if (event.eventHandler != null) {
            handler.post(() -> event.dispatch(event.eventHandler));
        }
    }

    /** Joins the channel as userId: the handler hears onJoinedChannel, then of each user there. */
    public void joinChannel(long channel, long userId) {
        sessionTracker.joinStats.startTime = SystemClock.elapsedRealtime();
        channelConfig.channel = channel;
        channelConfig.userId = userId;
        synchronized (CHANNELS) {
            users = CHANNELS.computeIfAbsent(channel, id -> new ConcurrentHashMap<>());
        }
        signalling.start();
        running.set(true);
        lastActiveTime = sessionTracker.joinStats.joinedTime = SystemClock.elapsedRealtime();
        auth_result result = new auth_result();
        result.code = 200;
        postEvent(handler, new JoinedChannelEvent(this, eventHandler, result));
        users.put(userId, this);
        for (RtcEngineImpl peer : users.values()) {
            if (peer != this) {
                peer.onPeerJoined(this);
                onPeerJoined(peer);
            }
        }
        HandlerUtils.postDelayed(handler, elapsedCheck, 5000);
        statsMonitor.start();
    }

    /** Leaves the channel: its users hear onUserLeave, this handler onLeaveChannel. */
    public void leaveChannel() {
        if (!running.getAndSet(false)) {
            return;
        }
        handler.removeCallbacks(elapsedCheck);
        statsMonitor.stop();
        signalling.stop();
        users.remove(channelConfig.userId);
        for (RtcEngineImpl peer : users.values()) {
            peer.onPeerLeft(channelConfig.userId);
        }
        users = new ConcurrentHashMap<>();
    }

    /** Mutes or unmutes this user's audio: the other users hear onUserMuteAudio. */
    public void muteLocalAudio(boolean mute) {
        muted = mute;
        List<Long> receivers = new ArrayList<>(users.keySet());
        receivers.remove(channelConfig.userId);
        sync(SignallingClient.SignallingCommand.SYNC_AUDIO_MUTE, receivers);
    }

    private void sync(SignallingClient.SignallingCommand command, List<Long> receivers) {
        // no camera: the video is off and the mode is audio (0)
        signalling.sendCommand(command, new SignallingClient.SyncState(muted, false, 0), receivers);
    }

    private void onPeerJoined(RtcEngineImpl peer) {
        lastActiveTime = SystemClock.elapsedRealtime();
        postEvent(handler, new UserJoinedEvent(this, eventHandler, peer.channelConfig.userId));
        if (users.size() == 2) {
            postEvent(handler, new CallEstablishedEvent(this, eventHandler));
        }
        List<Long> receivers = new ArrayList<>();
        receivers.add(peer.channelConfig.userId);
        sync(SignallingClient.SignallingCommand.SYNC_ALL_STATUS, receivers);
    }

    private void onPeerLeft(long userId) {
        lastActiveTime = SystemClock.elapsedRealtime();
        signalling.clearSyncState(userId);
        postEvent(handler, new UserLeaveEvent(this, eventHandler, userId, new RtcStats(), 0));
    }

    void onInactivityTimeout() {
        postEvent(handler, new DisconnectServerEvent(this, eventHandler));
        leaveChannel();
    }

    /** The wired headset is plugged (1) or not (0): the audio goes to it or to the speaker. */
    void handleDeviceStateChange(int state) {
        Set<Integer> devices = new HashSet<>();
        devices.add(AUDIO_DEVICE_SPEAKER);
        if (state == 1) {
            devices.add(AUDIO_DEVICE_WIRED_HEADSET);
        }
        postEvent(handler, new AudioDeviceChangedEvent(this, eventHandler, state == 1 ? AUDIO_DEVICE_WIRED_HEADSET : AUDIO_DEVICE_SPEAKER, devices));
    }

    /** Delivers a signalling message to the user (0: every other user) of the channel. */
    @Override
    public void sendMessage(String msg, long user) {
        for (RtcEngineImpl peer : users.values()) {
            if (peer != this && (user == 0 || peer.channelConfig.userId == user)) {
                peer.lastActiveTime = SystemClock.elapsedRealtime();
                peer.signalling.receive(msg, channelConfig.userId);
            }
        }
    }

    @Override
    public void onMuteChanged(long userId, boolean mute) {
        postEvent(handler, new UserMuteAudioEvent(this, eventHandler, userId, mute));
    }

    @Override
    public void onCameraChanged(long userId, boolean camera) {
        postEvent(handler, new UserMuteVideoEvent(this, eventHandler, userId, camera));
    }

    @Override
    public void onModeChanged(long userId, int mode) {
        postEvent(handler, new UserEnableVideoEvent(this, eventHandler, userId, mode));
    }

    /** There is no video to send a key frame of. */
    @Override
    public void onKeyFrameRequested(long userId) {
    }
}
