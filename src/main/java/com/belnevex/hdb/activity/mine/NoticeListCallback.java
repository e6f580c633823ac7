/*
 * Moves the notice screen through its states for one list request. It shows loading while
 * connecting, content or the empty view on success, a hidden body with an error dialog on data
 * errors, and the error view on network errors. The host's noticeList is cleared on every success,
 * so a result with no entries leaves it empty rather than holding older notices.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.MessageNoticeListEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.DialogUtils;

import java.util.List;

/**
 * 通知列表回调
 */
class NoticeListCallback extends ApiCallback<MessageNoticeListEntity> {

    final AllNoticeNewActivity activity;

    NoticeListCallback(AllNoticeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginConnect() {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        activity.contentView.setVisibility(View.GONE);
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        activity.loadingView.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.GONE);
        activity.contentView.setVisibility(View.GONE);
        // Data errors are reported in a dialog with a "我知道了" button instead of through the error
        // view.
        DialogUtils.showErrorDialog(activity, errorEntity, "我知道了");
    }

    @Override
    public void onNetError(String dialogText) {
        activity.loadingView.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.GONE);
        activity.contentView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete(List<MessageNoticeListEntity> result) {
        activity.errorView.setVisibility(View.GONE);
        activity.noticeList.clear();
        if (result.size() > 0) {
            // 加载成功
            activity.noticeList.addAll(result);
            // The adapter is notified before the content view is shown, so the content appears
            // with the new rows already in place.
            activity.noticeAdapter.notifyDataSetChanged();
            activity.loadingView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.GONE);
            activity.contentView.setVisibility(View.VISIBLE);
        } else {
            // 当前列表为空
            activity.loadingView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.contentView.setVisibility(View.GONE);
        }
    }
}
