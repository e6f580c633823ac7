/*
 * Reacts to IM online-status changes for ConversationListActivity by showing or dismissing
 * dialogs. The dialog it shows is kept in activity.alertDialog so a later event can close it.
 */
package com.belnevex.hdb.activity.chat;

import android.view.Gravity;
import android.view.View;

import com.belnevex.hdb.activity.chat.netease.neteaseutil.NetEaseLoginP2PUtil;
import com.belnevex.hdb.utils.DialogUtils;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

class LoginStatusObserver implements Observer {
    final ConversationListActivity activity;

    LoginStatusObserver(ConversationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object ideventStatus) {
        handleStatus((StatusCode) ideventStatus);
    }

    public void handleStatus(StatusCode status) {
        // Connecting and logging-in states change nothing, and neither does any status not tested
        // below.
        if (status == StatusCode.CONNECTING || status == StatusCode.LOGINING) {

        } else if (status == StatusCode.NET_BROKEN) {
            // Stored so that a later LOGINED event can close this network hint.
            activity.alertDialog = DialogUtils.showHint(activity, "网络已断开，请检查网络设置", "我知道了",
                    Gravity.CENTER, null);
        } else if (status == StatusCode.LOGINED) {
            // Dismisses whichever dialog was stored last, but only if it is still showing.
            if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
                activity.alertDialog.dismiss();
            }

        } else if (status == StatusCode.KICKOUT) {
            // The lambda passed here leads to onReloginClick, which logs in again through
            // NetEaseLoginP2PUtil; the second listener is null.
            activity.alertDialog = DialogUtils.showConfirmDialog(activity, "由于你的帐号在其他手机上同时登录，实时通讯服务被迫下线，如需在线聊天，请重新连接。", "重新连接", "我知道了"
                    , e -> onReloginClick(e), null);
        }
    }

    private void onReloginClick(View v) {
        NetEaseLoginP2PUtil.reLogin(activity);
    }
}
