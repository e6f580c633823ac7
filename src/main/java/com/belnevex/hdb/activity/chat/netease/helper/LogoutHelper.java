/*
 * Logs out of NIM through its AuthService.
 */
package com.belnevex.hdb.activity.chat.netease.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * 退出云信登录
 */
public class LogoutHelper {

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
    }
}
