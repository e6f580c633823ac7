/*
 * Reads and writes the NIM notification settings in the app preferences: an on/off toggle and a
 * serialized StatusBarNotificationConfig.
 */
package com.belnevex.hdb.activity.chat.netease.config.preference;

import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 云信消息提醒的用户设置
 */
public class UserPreferences {

    private static final String KEY_NOTIFICATION_TOGGLE = "nim_notification_toggle";
    private static final String KEY_STATUS_BAR_CONFIG = "nim_status_bar_config";

    /** 是否开启消息提醒，默认开启 */
    public static boolean getNotificationToggle() {
        // If nothing was ever stored, the default true is returned, so reminders start out
        // enabled.
        return PreferenceUtils.getBoolean(MainApplication.appContext, KEY_NOTIFICATION_TOGGLE, true);
    }

    /** 保存的状态栏提醒配置，没有保存过时为 null */
    public static StatusBarNotificationConfig getStatusConfig() {
        // The stored object is cast back to StatusBarNotificationConfig; a missing key yields the
        // null default.
        return (StatusBarNotificationConfig) PreferenceUtils.getSerializable(MainApplication.appContext,
                KEY_STATUS_BAR_CONFIG, null);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        // The config is stored as an object under the same key that getStatusConfig reads.
        PreferenceUtils.putObject(MainApplication.appContext, KEY_STATUS_BAR_CONFIG, config);
    }
}
