/*
 * Static holder for the NIM account and one shared status bar notification config. Every caller of
 * getNotificationConfig gets the same instance, so changes to it are seen everywhere.
 */
package com.belnevex.hdb.activity.chat.netease;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 云信的当前帐号及默认的状态栏提醒配置
 */
public class DemoCache {

    private static String account;

    private static final StatusBarNotificationConfig notificationConfig = new StatusBarNotificationConfig();

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }
}
