/*
 * Opens a one-to-one chat by delegating to P2PMessageActivity.start.
 */
package com.belnevex.hdb.activity.chat.netease.session;

import android.content.Context;

/**
 * 会话
 */
public class SessionHelper {

    /** 打开与 account 的单聊 */
    public static void startP2PSession(Context context, String account, String title) {
        P2PMessageActivity.start(context, account, title);
    }
}
