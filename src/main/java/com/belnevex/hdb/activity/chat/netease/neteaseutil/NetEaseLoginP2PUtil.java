/*
 * Logs the current user into the NIM SDK through NimUIKit with a caller-supplied token. On success
 * it stores credentials, applies notification settings and may open a chat or the conversation
 * list. All state is static: one pending login future and one loading dialog shared by every
 * caller. reLogin and requestBasicPermission reach login through plain forwarding.
 * showUploadLoading must run before login for cancelling to abort the request.
 */
package com.belnevex.hdb.activity.chat.netease.neteaseutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.chat.ConversationListActivity;
import com.belnevex.hdb.activity.chat.netease.DemoCache;
import com.belnevex.hdb.activity.chat.netease.config.preference.Preferences;
import com.belnevex.hdb.activity.chat.netease.config.preference.UserPreferences;
import com.belnevex.hdb.activity.chat.netease.helper.ChatRoomHelper;
import com.belnevex.hdb.activity.chat.netease.session.SessionHelper;
import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.view.UploadImageLoadingDialog;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;

/**
 * 网易云信登录及单聊工具类
 */
public class NetEaseLoginP2PUtil {

    /**
     * Pending login; set by the doLogin call and cleared by onLoginDone after a callback or
     * cancel.
     */
    private static AbortableFuture<LoginInfo> loginRequest;
    /**
     * Last dialog created by showUploadLoading; it is kept after dismissal, so a later login
     * attaches its cancel listener to that same dialog.
     */
    private static UploadImageLoadingDialog uploadLoading;

    public static void login(final Context context, final String toAccount, final String title, String token, final boolean isP2P, final boolean isReLogin) {

        // The cancel listener is attached only to a dialog that already exists; if the request has
        // already finished, loginRequest is null and cancelling does nothing.
        if (uploadLoading != null) {
            uploadLoading.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (loginRequest != null) {
                        loginRequest.abort();
                        onLoginDone(context);
                    }
                }
            });
        }


        // The account always comes from AppConfig.getUserAccount(); only the token comes from the
        // caller.
        loginRequest = NimUIKit.doLogin(new LoginInfo(AppConfig.getUserAccount(), token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                DemoCache.setAccount(param.getAccount());
                // Saves the account and token returned by the SDK, not the ones passed in.
                saveLoginInfo(param.getAccount(), param.getToken());
                initNotificationConfig();
                onLoginDone(context);
                // Navigation is skipped on re-login; otherwise isP2P chooses between a chat with
                // toAccount under title and the conversation list.
                if (!isReLogin) {
                    if (isP2P) { // 开始聊天
                        SessionHelper.startP2PSession(context, toAccount, title);
                    } else { // 进入会话列表
                        ConversationListActivity.start(context);
                    }
                }
            }

            @Override
            public void onFailed(int code) {
                // Clears state first, then maps the code: 302 and 404 share login_failed, 416 gets
                // the retry-in-one-minute text, and any other code gets a generic text.
                onLoginDone(context);
                if (code == 302 || code == 404) {
                    DialogUtils.showHint(context, R.string.login_failed, "我知道了");

                } else if (code == 416) {
                    DialogUtils.showHint(context, "请求过于频繁，请1分钟后重试。", "我知道了");
                } else {
                    DialogUtils.showHint(context, "登录失败", "我知道了");
                }
            }

            @Override
            public void onException(Throwable exception) {
                // 已保存令牌时提示重新登录
                String netEaseToken = PreferenceUtils.getString(MainApplication.appContext, "acache.netease_token", "");
                // The key matches setToken, so a stored token turns a network exception into an
                // offer to log out fully through CommonUtils.logout; with none stored, only a hint
                // is shown.
                if (CommonUtils.isNotEmpty(netEaseToken)) {
                    DialogUtils.showConfirmDialog(context, "", "您在唤起即时通讯时发生网络错误，需要重新登录，才可以发送消息。", "重新登录",
                            "取消", Gravity.CENTER, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CommonUtils.logout(context);
                                    DialogUtils.dismissDialog();
                                }
                            }, null);

                } else {
                    DialogUtils.showHint(context, R.string.login_exception, "我知道了");
                }
                // Runs after the dialog is shown, so loginRequest is cleared on this path too.
                onLoginDone(context);
            }
        });
    }

    /**
     * Shared cleanup for success, failure, exception and cancel; uploadLoading itself is not
     * nulled.
     */
    static void onLoginDone(Context context) {
        loginRequest = null;
        dismissUploadLoading(context);
    }

    /**
     * Stores the token under the key that onException and reLogin read back.
     */
    public static void setToken(String token) {
        PreferenceUtils.putString(MainApplication.appContext, "acache.netease_token", token);
    }

    static void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    static void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // With no saved status-bar config, the DemoCache default is saved, so later logins load it
        // from UserPreferences.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    @SuppressLint("HandlerLeak")
    public static void startP2P(final Context context, final String toAccount, final String title, final String token, String userId) {
        // A no-argument Handler binds to the calling thread's Looper, so the hint shows on a later
        // pass of that loop and the caller needs a thread with a Looper.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                com.belnevex.hdb.utils.DialogUtils.showHint(context, "请联系官方客服 4001234567", "我知道了", Gravity.CENTER, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        }.sendEmptyMessage(0);

    }



    public static void reLogin(Context context) {
        // Uses the stored token with empty account and title; isReLogin true means success opens
        // nothing, so isP2P has no effect here.
        requestBasicPermission(context, "", "", PreferenceUtils.getString(MainApplication.appContext, "acache.netease_token", ""), true, true);
    }


    /**
     * Forwards every argument unchanged through syncComplete and onInit to login.
     */
    public static void requestBasicPermission(final Context context, final String toAccount, final String title, final String token, final boolean isP2P, final boolean isReLogin) {
        syncComplete(context, toAccount,title,token,isP2P,isReLogin);
    }

    private static void syncComplete(Context context, String toAccount, String title, String token, boolean isP2P, boolean isReLogin) {
        onInit(context, toAccount, title, token,isP2P,isReLogin);

    }

    /**
     * 显示加载弹窗
     */
    public static void showUploadLoading( Context context,boolean isCancelable,String message) {
        // An invalid context leaves any earlier dialog reference untouched; otherwise a new dialog
        // replaces it.
        if(!com.belnevex.hdb.utils.DialogUtils.isContextInvalid(context)){
            uploadLoading = new UploadImageLoadingDialog(context);
            uploadLoading.setLoadingCancelable(isCancelable);
            uploadLoading.setMessage(message);
            uploadLoading.showLoading();
        }
    }
    public static void dismissUploadLoading(Context context){
        // Dismisses only a dialog that is showing, and only while the context is still valid.
        if (uploadLoading != null && uploadLoading.isShowing()) {
            if(!com.belnevex.hdb.utils.DialogUtils.isContextInvalid(context)) {
                uploadLoading.dismiss();
            }
        }
    }

    private static void onInit(Context context, String toAccount, String title, String token, boolean isP2P, boolean isReLogin) {
        //登录网易实时通讯
        login(context, toAccount, title, token,isP2P,isReLogin);
    }

    /**
     * 同步PUSH免打扰信息
     */
    private static void syncPushNoDisturb(StatusBarNotificationConfig config) {
        // 获取push的免打扰信息
        boolean isNoDisbConfigExist = NIMClient.getService(MixPushService.class).isPushNoDisturbConfigExist();
        // Writes the down-time window only when no push no-disturb setting exists and the toggle
        // is on, so an existing setting is not overwritten here.
        if (!isNoDisbConfigExist && config.downTimeToggle) {
            NIMClient.getService(MixPushService.class).setPushNoDisturbConfig(config.downTimeToggle, config.downTimeBegin, config.downTimeEnd);
        }
    }


    public static void startConversationList(final Context context) {
        // Shows a fixed hint whose button handler does nothing.
        com.belnevex.hdb.utils.DialogUtils.showHint(context, "请联系官方客服 4001234567", "我知道了", Gravity.CENTER, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private static void logoutChatRoom() {
        // Leaves the chat room whose id is held in AppConfig.chatRoomId.
        ChatRoomHelper.logoutChatRoom(AppConfig.chatRoomId, true, true, true);
    }

}
