/*
 * Handles the reply to a pull-to-refresh on the platform notice list. A successful reply replaces
 * noticeList in place and hides the list when it is empty; nothing changes while connecting, so
 * the old rows stay visible during the refresh.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PlatformNoticeEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.DialogUtils;

import java.util.List;

class PlatformNoticeRefreshObserver extends ApiCallback<PlatformNoticeEntity> {

    private final PlatformNoticeListActivity activity;

    @Override
    public void onBeginConnect() {
    }



    @Override
    public void onDataError(ResultErrorEntity result) {
        // Every outcome calls refreshComplete so the pull indicator stops; errors leave the current
        // list untouched.
        activity.refreshLayout.refreshComplete();
        DialogUtils.showErrorDialog(activity, result, "我知道了");
    }



    @Override
    public void onNetError(String errorMessage) {
        activity.refreshLayout.refreshComplete();
    }



    @Override
    public void onComplete(List<PlatformNoticeEntity> result) {
        // Clear then addAll swaps the contents while keeping the activity's list instance.
        activity.noticeList.clear();
        activity.noticeList.addAll(result);
        activity.adapter.setAndNotifyData(activity.noticeList);

        if (activity.noticeList.size() > 0) {
            activity.refreshLayout.setVisibility(View.VISIBLE);
        } else {
            // An empty reply hides the list but leaves emptyView as it was.
            activity.refreshLayout.setVisibility(View.GONE);
        }
        activity.refreshLayout.refreshComplete();
    }

    PlatformNoticeRefreshObserver(PlatformNoticeListActivity activity) {
        this.activity = activity;
    }
}
