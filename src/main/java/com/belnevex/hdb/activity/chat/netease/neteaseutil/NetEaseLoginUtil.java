/*
 * Turns a live-room id into a NetEase IM session and opens the live room. getToken fetches a token
 * entity while a shared loading dialog is shown. requestBasicPermission closes the dialog and
 * either explains why entry is refused or passes, through syncComplete and onInit, to login. login
 * starts the SDK login and keeps the pending future in a static field so that cancelling the
 * dialog can abort it. On success it saves the account and token, applies notification settings
 * and starts MasterActivity; because the dialog and request are static, only one entry flow is
 * tracked at a time.
 */
package com.belnevex.hdb.activity.chat.netease.neteaseutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.GetLiveTokenEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.account.LoginActivity;
import com.belnevex.hdb.activity.chat.netease.DemoCache;
import com.belnevex.hdb.activity.chat.netease.MasterActivity;
import com.belnevex.hdb.activity.chat.netease.config.preference.Preferences;
import com.belnevex.hdb.activity.chat.netease.config.preference.UserPreferences;
import com.belnevex.hdb.activity.chat.netease.modle.ApiGetLiveTokenModle;
import com.belnevex.hdb.activity.manage.ManagerPartyListActivity;
import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.manager.ActivityStack;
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

public class NetEaseLoginUtil {
    private static final String TAG = LoginActivity.class.getSimpleName();
    // 登录请求
    private static AbortableFuture<LoginInfo> loginRequest;
    /**
     * The single shared loading dialog: showUploadLoading replaces it, dismissUploadLoading hides
     * it without clearing the reference, and login hooks whichever instance was stored last.
     */
    private static UploadImageLoadingDialog uploadLoading;


    /**
     * 登录
     *
     * @param tokenEntity 云信的登录参数entity
     */
    public static void login(final Activity activity, final String from, final GetLiveTokenEntity tokenEntity) {
        // When a dialog exists, cancelling it aborts the pending login and runs onLoginDone. Once
        // onLoginDone has nulled loginRequest, the hook does nothing, so a late cancel cannot
        // abort a finished login.
        if (uploadLoading != null) {
            uploadLoading.setOnCancelListener(dialog -> {
                if (loginRequest != null) {
                    loginRequest.abort();
                    onLoginDone(activity);
                }
            });
        }
        // The account comes from AppConfig and the token from the fetched entity; the returned
        // future stays in loginRequest until a callback reaches onLoginDone.
        loginRequest = NimUIKit.doLogin(new LoginInfo(AppConfig.getUserAccount(), tokenEntity.getToken()), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                // Cache and persist the credentials before applying notification settings and
                // before MasterActivity starts with the same entity and from value.
                DemoCache.setAccount(AppConfig.getUserAccount());
                saveLoginInfo(AppConfig.getUserAccount(), tokenEntity.getToken());
                initNotificationConfig();
                onLoginDone(activity);
                MasterActivity.start(activity, from, tokenEntity);

            }

            @Override
            public void onFailed(int code) {
                onLoginDone(activity);
                // Codes 302 and 404 show the login_failed resource, and any other code shows a
                // fixed failure text; the dialog is closed first in both cases.
                if (code == 302 || code == 404) {
                    CommonUtils.showToast(MainApplication.instance, R.string.login_failed, 0);
                } else {
                    CommonUtils.showToast(MainApplication.instance, "登录失败", 0);
                }
            }

            @Override
            public void onException(Throwable exception) {
                // With no stored acache.netease_token preference, the user is offered a re-login
                // that logs out through CommonUtils; with one stored, only the login_exception
                // hint appears.
                if (CommonUtils.isEmpty(PreferenceUtils.getString(MainApplication.instance, "acache.netease_token", ""))) {
                    DialogUtils.showConfirmDialog(activity, "", "您在唤起即时通讯时发生网络错误，需要重新登录，才可以发送消息。", "重新登录", "取消", Gravity.CENTER, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommonUtils.logout(activity);
                            DialogUtils.dismissDialog();
                        }
                    }, null);
                } else {
                    DialogUtils.showHint(activity, R.string.login_exception, "我知道了");
                }

                onLoginDone(activity);
            }
        });
    }

    /**
     * Shared cleanup for success, failure, exception and cancel. Clearing loginRequest disarms the
     * cancel hook, then the dialog is hidden if its context is still valid.
     */
    static void onLoginDone(Context activity) {
        loginRequest = null;
        dismissUploadLoading(activity);
    }

    static void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    static void initNotificationConfig() {
        // 初始化消息提醒配置
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // On first use no status bar config is saved, so the DemoCache default is stored and later
        // logins read it back from UserPreferences.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    public static void getToken(final Activity activity, final String infoId36, final String from) {
        new ApiGetLiveTokenModle().api_getLiveToken(infoId36, new ApiCallback<GetLiveTokenEntity>() {
            @Override
            public void onBeginConnect() {
                NetEaseLoginUtil.showUploadLoading(activity, false, "正在进入...");
            }

            @Override
            public void onDataError(ResultErrorEntity errorEntity) {
                NetEaseLoginUtil.dismissUploadLoading(activity);
                DialogUtils.showHint(activity, errorEntity.errorContext, "我知道了", Gravity.CENTER, null);
            }

            @Override
            public void onNetError(String msg) {
                NetEaseLoginUtil.dismissUploadLoading(activity);
                DialogUtils.showHint(activity, "网络错误，请稍候重试。", "我知道了", Gravity.CENTER, null);
            }

            @Override
            public void onComplete(GetLiveTokenEntity entity) {
                // Stamp the requested id onto the entity so it travels with it into
                // MasterActivity.start.
                entity.setInfoId36(infoId36);
                NetEaseLoginUtil.requestBasicPermission(activity, from, entity);
            }
        });
    }

    public static void requestBasicPermission(final Activity activity, String from, GetLiveTokenEntity tokenEntity) {
        dismissUploadLoading(activity);
        // State "已屏蔽" shows the cause under a title, "已上限" shows a role-dependent dialog, and any
        // other state goes on to login. Refusal dialogs finish the activity only when from is
        // "MasterActivity".
        if (tokenEntity.getLiveState().equals("已屏蔽")) {

            DialogUtils.showHint(activity, tokenEntity.getCause(), "屏蔽原因", "我知道了", Gravity.CENTER, view -> {
                if ("MasterActivity".equals(from)) {//从直播间进入时，点击弹窗直接退出直播间
                    activity.finish();
                }
            });
        } else if (tokenEntity.getLiveState().equals("已上限")) {

            // Role "1" gets a confirm button that finishes the activity when from is "liveManager"
            // and otherwise opens ManagerPartyListActivity; other roles get a plain hint.
            if (tokenEntity.getLiveRole().equals("1")) {
                DialogUtils.showConfirmDialog(activity, tokenEntity.getCause(), "立即前往", "取消", view -> {
                    if ("liveManager".equals(from)) {
                        activity.finish();
                    } else {
                        Intent intent = new Intent(activity, ManagerPartyListActivity.class);
                        activity.startActivity(intent);
                    }
                }, view -> {
                    if ("MasterActivity".equals(from)) {//从直播间进入时，点击弹窗直接退出直播间
                        activity.finish();
                    }
                });
            } else {
                DialogUtils.showHint(activity, tokenEntity.getCause(), "我知道了", Gravity.CENTER, view -> {
                    if ("MasterActivity".equals(from)) {//从直播间进入时，点击弹窗直接退出直播间
                        activity.finish();
                    }
                });
            }

        } else {

            // The default is the literal "roomId", so with nothing stored a match needs the
            // entity's room id to equal that string. On a mismatch, any open MasterActivity is
            // finished first so a new one starts for this room.
            String roomId = PreferenceUtils.getString(activity, "roomId", "roomId");
            if (!TextUtils.isEmpty(roomId) && TextUtils.equals(roomId, tokenEntity.getRoomId())) {
                syncComplete(activity, from, tokenEntity);
            } else {
                ActivityStack.finishActivity(MasterActivity.class);
                syncComplete(activity, from, tokenEntity);
            }
        }
    }

    private static void syncComplete(Activity activity, String from, GetLiveTokenEntity tokenEntity) {
        onInit(activity, from, tokenEntity);
    }


    /**
     * Each call creates a new dialog and overwrites the shared reference; a previous dialog that is
     * still showing is dismissed first. Nothing is shown while the activity is finishing.
     */
    public static void showUploadLoading(Context activity, boolean haveCancel, String msg) {
        if (!DialogUtils.isContextInvalid(activity)) {
            if (uploadLoading != null && uploadLoading.isShowing()) {
                uploadLoading.dismiss();
            }
            uploadLoading = new UploadImageLoadingDialog(activity);
            uploadLoading.setLoadingCancelable(haveCancel);
            uploadLoading.setMessage(msg);
            uploadLoading.showLoading();
        }
    }

    public static void dismissUploadLoading(Context activity) {
        // Hides only a showing dialog whose context is still valid; the reference is kept, so a
        // later login still finds it for the cancel hook.
        if (uploadLoading != null && uploadLoading.isShowing() && !DialogUtils.isContextInvalid(activity)) {
            uploadLoading.dismiss();
        }

    }

    private static void onInit(Activity activity, String from, GetLiveTokenEntity tokenEntity) {
        login(activity, from, tokenEntity);
    }

    private static void syncPushNoDisturb(StatusBarNotificationConfig config) {
        if (NIMClient.getService(MixPushService.class).isPushNoDisturbConfigExist() || !config.downTimeToggle) {
            return;
        }
        // push中尚无免打扰配置且本地开启了免打扰时，同步到push
        NIMClient.getService(MixPushService.class).setPushNoDisturbConfig(config.downTimeToggle, config.downTimeBegin, config.downTimeEnd);
    }
}
