/*
 * Holds the live-scene flag and the live bar's broadcast actions. addAction registers all of them
 * on a receiver's filter, and updateData sends any intent app-wide. touchItemClick turns a tap on
 * a voice message into continuous playback starting from it.
 */
package com.belnevex.hdb.activity.chat.netease.session;

import android.content.Intent;
import android.content.IntentFilter;

import com.belnevex.hdb.app.MainApplication;

/**
 * 直播间的状态与通知（广播）
 */
public class LiveConfige {

    /** 消息是否来自直播场景，查询直播消息时的条件 */
    public static String isLive = "0";

    /** 直播条（ChatRoomPlayController）处理的通知 */
    private static final String[] ACTIONS = {"com.belnevex.hudongba.SHOWCHATROOMDATA",
            "com.belnevex.hudongba.CLOSECHATROOMDATA", "com.belnevex.hudongba.EXITCHATROOMDATA",
            "com.belnevex.hudongba.CHATROOM_NEW_AUDIO_MESSAGE", "com.belnevex.hudongba.PAUSECHATROOM_PLAY",
            "com.belnevex.hudongba.STOPCHATROOM_PLAY", "com.belnevex.hudongba.CHATROOM_STOP_PLAY",
            "com.belnevex.hudongba.STARTCHATROOM_PLAY", "REGETLIVEMASSAGE", "LIVEMSGCUSTOM", "LIVEENDSTATE"};

    /** 加入直播间的通知 */
    public static void addAction(IntentFilter intentFilter) {
        // Every action is added to the filter, so one receiver gets all of the live bar's notices.
        for (String action : ACTIONS) {
            intentFilter.addAction(action);
        }
    }

    /** 通知直播间 */
    public static void updateData(Intent intent) {
        // The broadcast is sent through the application context, so it does not depend on an
        // Activity being alive.
        MainApplication.appContext.sendBroadcast(intent);
    }

    /** 点一条语音：从这条开始连播 */
    public static void touchItemClick(android.content.Context context,
            com.belnevex.hdb.activity.chat.netease.audio.LiveMessageAudioControl audioControl,
            app.api.service.result.entity.HistoryListModel model) {
        // The adapter already held is kept, and current is set to the tapped message, so
        // continuous play moves on from it once it finishes.
        audioControl.setPlayNext(true, audioControl.getAdapter(), model);
        audioControl.play(model);
    }
}
