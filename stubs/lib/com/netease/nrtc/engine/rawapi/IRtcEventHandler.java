/*
 * Stand-in for the NRTC SDK's engine event handler, the app's side of the engine: the callbacks
 * the engine's events dispatch. Each does nothing unless the app's handler overrides it.
 */
package com.netease.nrtc.engine.rawapi;

import com.netease.nrtc.sdk.common.statistics.NetStats;
import com.netease.nrtc.sdk.common.statistics.RtcStats;
import com.netease.nrtc.sdk.common.statistics.SessionStats;

import java.util.Set;

public interface IRtcEventHandler {

    default void onJoinedChannel(int code, String audioFile, String videoFile, long elapsed) {
    }

    default void onLeaveChannel(SessionStats stats) {
    }

    default void onSessionStats(SessionStats stats) {
    }

    default void onUserJoined(long userId) {
    }

    default void onUserLeave(long userId, RtcStats stats, int reason) {
    }

    default void onCallEstablished() {
    }

    default void onDisconnectServer(int code) {
    }

    default void onProtocolIncompatible(int version) {
    }

    default void onConnectionTypeChanged(int type) {
    }

    default void onNetworkQuality(long userId, int quality, NetStats stats) {
    }

    default void onUserMuteAudio(long userId, boolean muted) {
    }

    default void onUserMuteVideo(long userId, boolean muted) {
    }

    default void onUserEnableVideo(long userId, boolean enabled) {
    }

    default void onReportSpeaker(int level, long[] userIds, int[] volumes, int userId) {
    }

    default void onAudioDeviceChanged(int selected, Set<Integer> devices) {
    }

    default void onDeviceEvent(int code, String message) {
    }

    default void onAudioMixingEvent(int event) {
    }

    default void onAudioMixingProgressUpdated(long current, long total) {
    }

    default void onAudioRecordingCompletion(String file) {
    }

    default void onAVRecordingCompletion(long userId, String file) {
    }

    default void onLowStorageSpaceWarning(long userId) {
    }

    default void onTakeSnapshotResult(long userId, boolean success, String file) {
    }

    default void onFirstVideoFrameAvailable(long userId) {
    }

    default void onFirstVideoFrameRendered(long userId) {
    }

    default void onVideoFpsReported(long userId, int fps) {
    }

    default void onVideoFrameResolutionChanged(long userId, int width, int height, int rotation) {
    }

    default void onVideoCapturerStarted(boolean success) {
    }

    default void onVideoCapturerStopped() {
    }
}
