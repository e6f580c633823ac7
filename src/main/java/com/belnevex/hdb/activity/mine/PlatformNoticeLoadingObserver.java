/*
 * Handles the reply to a load-more on the platform notice list. On success the reply replaces
 * noticeList instead of being appended to it, and the list is hidden when nothing comes back; on
 * failure the list stays as it was.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PlatformNoticeEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.DialogUtils;

import java.util.List;

class PlatformNoticeLoadingObserver extends ApiCallback<PlatformNoticeEntity> {

    private final PlatformNoticeListActivity activity;

    @Override
    public void onBeginConnect() {
    }



    @Override
    public void onDataError(ResultErrorEntity result) {
        // Every outcome ends loading via loadMoreComplete.
        activity.refreshLayout.loadMoreComplete();
        // A network error only stops the indicator, while a data error also raises a dialog.
        DialogUtils.showErrorDialog(activity, result, "我知道了");
    }



    @Override
    public void onNetError(String errorMessage) {
        activity.refreshLayout.loadMoreComplete();
    }



    @Override
    public void onComplete(List<PlatformNoticeEntity> result) {
        activity.noticeList.clear();
        activity.noticeList.addAll(result);
        activity.adapter.setAndNotifyData(activity.noticeList);

        if (activity.noticeList.size() > 0) {
            activity.refreshLayout.setVisibility(View.VISIBLE);
        } else {
            // An empty reply hides the list without showing the empty view.
            activity.refreshLayout.setVisibility(View.GONE);
        }
        activity.refreshLayout.loadMoreComplete();
    }

    PlatformNoticeLoadingObserver(PlatformNoticeListActivity activity) {
        this.activity = activity;
    }
}
