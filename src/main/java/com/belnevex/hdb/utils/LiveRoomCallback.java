/*
 * Receives the live room lookup started by ClipboardUtil.openLiveRoom and decides what the user
 * sees. While connecting it shows a loading indicator, and on failure an error dialog or hint. On
 * success it shows either a confirmation dialog that opens the event page or starts a login token
 * request through NetEaseLoginUtil.
 */
package com.belnevex.hdb.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ShowLiveRoomEntity;

import com.belnevex.hdb.activity.chat.netease.neteaseutil.NetEaseLoginUtil;

final class LiveRoomCallback extends ApiCallback {
    final Activity activity;

    LiveRoomCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object t) {
        // The result must be a ShowLiveRoomEntity.
        handleLiveRoom((ShowLiveRoomEntity) t);
    }

    @Override
    public void onBeginConnect() {
        DialogUtils.showLoading(activity, false);
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        DialogUtils.hideLoading(activity);
        DialogUtils.showErrorDialog(activity, errorEntity, "");
    }

    @Override
    public void onNetError(String msg) {
        DialogUtils.hideLoading(activity);
        DialogUtils.showHint((Context) activity, (CharSequence) "", "", (View.OnClickListener) null);
    }

    public void handleLiveRoom(ShowLiveRoomEntity entity) {
        DialogUtils.hideLoading(activity);
        // For link states "1", "4" and "5", the server's errorTip is shown and confirming opens
        // partyUrl. Any other state, including null, goes to NetEaseLoginUtil.getToken with
        // infoId36 and the "showLiveRoom" tag.
        if ("1".equals(entity.linkState) || "4".equals(entity.linkState) || "5".equals(entity.linkState)) {
            DialogUtils.showConfirmDialog(activity, "", entity.errorTip, "查看活动详情", "", Gravity.CENTER,
                    view -> openLiveRoomPage(activity, entity, view), null);
        } else {
            NetEaseLoginUtil.getToken(activity, entity.infoId36, "showLiveRoom");
        }
    }

    private static void openLiveRoomPage(Activity activity, ShowLiveRoomEntity entity, View view) {
        CommonUtils.openUrl(activity, entity.partyUrl, "");
    }
}
