/*
 * Saves the NIM account and token under fixed keys in the app preferences, through PreferenceUtils
 * with the application context.
 */
package com.belnevex.hdb.activity.chat.netease.config.preference;

import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.utils.PreferenceUtils;

/**
 * 云信登录成功后保存的帐号和令牌
 */
public class Preferences {

    /**
     * Anything that reads these values back must use the same key strings.
     */
    private static final String KEY_USER_ACCOUNT = "nim_account";
    private static final String KEY_USER_TOKEN = "nim_token";

    public static void saveUserAccount(String account) {
        PreferenceUtils.putString(MainApplication.appContext, KEY_USER_ACCOUNT, account);
    }

    public static void saveUserToken(String token) {
        PreferenceUtils.putString(MainApplication.appContext, KEY_USER_TOKEN, token);
    }
}
