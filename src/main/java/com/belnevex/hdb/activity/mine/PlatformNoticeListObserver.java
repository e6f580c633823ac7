/*
 * Drives the first full-screen load of the platform notice list: the loading view while
 * connecting, the error view on either failure, and the list or empty view on success. Each
 * successful result replaces the shared noticeList wholesale.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PlatformNoticeEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.DialogUtils;

import java.util.List;

class PlatformNoticeListObserver extends ApiCallback<PlatformNoticeEntity> {

    private final PlatformNoticeListActivity activity;

    @Override
    public void onBeginConnect() {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
        activity.refreshLayout.setVisibility(View.GONE);
    }



    @Override
    public void onDataError(ResultErrorEntity result) {
        // Unlike the refresh and load-more observers, errors here hide the list and show the error
        // view.
        activity.refreshLayout.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.loadingView.setVisibility(View.GONE);
        // refreshComplete is called on every outcome so the pull indicator stops spinning.
        activity.refreshLayout.refreshComplete();
        // Only data errors raise a dialog; network errors just show the error view.
        DialogUtils.showErrorDialog(activity, result, "我知道了");
    }



    @Override
    public void onNetError(String errorMessage) {
        activity.refreshLayout.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.loadingView.setVisibility(View.GONE);
        activity.refreshLayout.refreshComplete();
    }



    @Override
    public void onComplete(List<PlatformNoticeEntity> result) {
        // Clear then addAll keeps the activity's list instance while swapping its contents, so
        // nothing from earlier loads survives.
        activity.noticeList.clear();
        activity.noticeList.addAll(result);
        activity.adapter.setAndNotifyData(activity.noticeList);
        activity.adapter.notifyDataSetChanged();

        // Emptiness is judged after the swap, so an empty reply shows the empty view and hides the
        // list.
        if (activity.noticeList.size() > 0) {
            activity.loadingView.setVisibility(View.GONE);
            activity.errorView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.GONE);
            activity.refreshLayout.setVisibility(View.VISIBLE);
        } else {
            activity.loadingView.setVisibility(View.GONE);
            activity.errorView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.refreshLayout.setVisibility(View.GONE);
        }
        activity.refreshLayout.refreshComplete();
    }

    PlatformNoticeListObserver(PlatformNoticeListActivity activity) {
        this.activity = activity;
    }
}
