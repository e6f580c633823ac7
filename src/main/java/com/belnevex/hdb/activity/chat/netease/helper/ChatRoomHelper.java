/*
 * Leaves a live chat room in up to three independent steps chosen by flags: exit the NIM chat
 * room, log out of NIM, and broadcast an exit notice to the live bar. The entity overload only
 * extracts the room id.
 */
package com.belnevex.hdb.activity.chat.netease.helper;

import android.content.Intent;

import app.api.service.result.entity.GetLiveTokenEntity;

import com.belnevex.hdb.app.MainApplication;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;

/**
 * 直播聊天室
 */
public class ChatRoomHelper {

    /**
     * 退出直播聊天室
     *
     * @param liveInfo   直播间信息，退出它的聊天室
     * @param exitRoom   退出云信聊天室
     * @param logout     同时退出云信登录
     * @param notifyExit 通知直播条退出直播间（com.belnevex.hudongba.EXITCHATROOMDATA）
     */
    public static void logoutChatRoom(GetLiveTokenEntity liveInfo, boolean exitRoom, boolean logout, boolean notifyExit) {
        // liveInfo must not be null; only its room id is used.
        logoutChatRoom(liveInfo.getRoomId(), exitRoom, logout, notifyExit);
    }

    /**
     * 退出直播聊天室
     *
     * @param roomId     聊天室 id
     * @param exitRoom   退出云信聊天室
     * @param logout     同时退出云信登录
     * @param notifyExit 通知直播条退出直播间（com.belnevex.hudongba.EXITCHATROOMDATA）
     */
    public static void logoutChatRoom(String roomId, boolean exitRoom, boolean logout, boolean notifyExit) {
        // The room is exited before any logout, so exitChatRoom still runs while the session
        // exists.
        if (exitRoom) {
            NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        }
        if (logout) {
            LogoutHelper.logout();
        }
        if (notifyExit) {
            // The exit broadcast is sent whatever the other two flags are.
            MainApplication.appContext.sendBroadcast(new Intent("com.belnevex.hudongba.EXITCHATROOMDATA"));
        }
    }
}
