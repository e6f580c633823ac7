/*
 * Plays live-room voice messages one at a time through a single MediaPlayer that this process-wide
 * singleton owns, together with the current message and a paused flag. play() always releases any
 * earlier player before it builds a new one. The new player prepares asynchronously and starts
 * itself once ready. When a track completes, onPlayFinished either moves on through the shared
 * AppConfig.liveHistoryList via playNextAudio or stops. Start, pause and end of playback are each
 * announced as a broadcast through the application context. setPlayNext must be called before a
 * track ends for continuous play to apply to it.
 */
package com.belnevex.hdb.activity.chat.netease.audio;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import app.api.service.result.entity.HistoryListModel;

import com.belnevex.hdb.utils.AppConfig;

import java.io.IOException;

/**
 * 直播间语音消息的播放（单例）：播放、暂停、接着播；开了连播时一条播完接着播下一条未撤回的语音。
 * 开始、暂停与播到最后一条时广播通知直播条
 */
public class LiveMessageAudioControl {

    private static LiveMessageAudioControl instance;

    private final Context context;
    private MediaPlayer player;
    private HistoryListModel current;
    private boolean paused;
    private boolean earPhoneMode;
    private boolean playNext;
    /** 直播间消息列表的适配器 */
    private Object adapter;

    private LiveMessageAudioControl(Context context) {
        this.context = context;
    }

    public static synchronized LiveMessageAudioControl getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the long-lived singleton never holds an
            // Activity.
            instance = new LiveMessageAudioControl(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isPlayingAudio() {
        // This is also true while the player is still preparing and has not started.
        return player != null && !paused;
    }

    public boolean isPauseAudio() {
        return paused;
    }

    /**
     * 听筒模式：用通话音量播放
     */
    public void setEarPhoneModeEnable(boolean enable) {
        earPhoneMode = enable;
    }

    public void setPlayNext(boolean playNext, Object adapter, HistoryListModel model) {
        this.playNext = playNext;
        this.adapter = adapter;
        this.current = model;
    }

    public Object getAdapter() {
        return adapter;
    }

    /**
     * 从头播放一条语音
     */
    public void play(HistoryListModel model) {
        stop();
        current = model;
        player = new MediaPlayer();
        // The stream is fixed when the player is created, so changing the earphone mode only
        // affects the next play().
        player.setAudioStreamType(earPhoneMode ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(mp -> onPlayFinished());
        try {
            player.setDataSource(model.getAudioUrl());
            // start cannot follow prepareAsync directly, because preparation finishes later; the
            // prepared listener starts playback instead.
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
            notifyBar("com.belnevex.hudongba.STARTCHATROOM_PLAY");
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            // If setDataSource throws, the start broadcast above is skipped and the half-built
            // player is released.
            stop();
        }
    }

    public void pause() {
        if (isPlayingAudio()) {
            player.pause();
            paused = true;
            notifyBar("com.belnevex.hudongba.PAUSECHATROOM_PLAY");
        }
    }

    /**
     * 暂停后接着播
     */
    public void rePlayAudio() {
        // paused can only be true while a player exists, because stop() clears it together with
        // the player.
        if (paused) {
            paused = false;
            player.start();
        }
    }

    /**
     * 播 current 之后第一条未撤回的语音；没有了就告诉直播条已播到最后
     */
    public void playNextAudio() {
        // indexOf relies on equals; if current is not in the list the index is -1 and the scan
        // starts at 0. For example, with five messages, current at 2 and message 3 revoked ("1"),
        // message 4 is played.
        int index = AppConfig.liveHistoryList.indexOf(current);
        for (int i = index + 1; i < AppConfig.liveHistoryList.size(); i++) {
            HistoryListModel model = AppConfig.liveHistoryList.get(i);
            if (!TextUtils.equals("1", model.getRevokeMessageState())) {
                play(model);
                return;
            }
        }
        // No unrevoked message is left after current, so playback ends and the bar is told it
        // reached the last one.
        stop();
        notifyBar("com.belnevex.hudongba.STOPCHATROOM_PLAY");
    }

    private void onPlayFinished() {
        if (playNext) {
            playNextAudio();
        } else {
            stop();
            notifyBar("com.belnevex.hudongba.STOPCHATROOM_PLAY");
        }
    }

    private void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        // The flag is reset so that isPauseAudio is false once no player exists.
        paused = false;
    }

    private void notifyBar(String action) {
        context.sendBroadcast(new Intent(action));
    }
}
