/*
 * Handles the reply to a pull-to-refresh of the party notice list. Unlike PartyNoticePageObserver
 * it leaves the current views alone while connecting, stops both pull indicators on any failure,
 * and shows the error view rather than the empty view when no notices come back.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PartyNoticeListEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.DialogUtils;

import java.util.List;

class PartyNoticeRefreshObserver extends ApiCallback<PartyNoticeListEntity> {

    private final PartyNoticeActivity activity;

    @Override
    public void onBeginConnect() {
    }



    @Override
    public void onDataError(ResultErrorEntity errorMessage) {
        activity.recyclerView.refreshComplete();
        activity.recyclerView.loadMoreComplete();
        // Stops both indicators so neither keeps spinning after the failed request.
        DialogUtils.showErrorDialog(activity, errorMessage, "我知道了");
    }



    @Override
    public void onNetError(String errorMessage) {
        activity.recyclerView.refreshComplete();
        activity.recyclerView.loadMoreComplete();
        // A network failure shows a toast instead of a dialog.
        activity.showToast(R.string.send_error_later, 0);
    }



    @Override
    public void onComplete(List<PartyNoticeListEntity> result, String... arg) {
        activity.hasMoreFlag = arg[0];

        if (activity.pageIndex == 1) {
            activity.noticeList.clear();
        }

        if (result.size() > 0) {
            activity.pageIndex++;
            activity.noticeList.addAll(result);
            activity.adapter.setData(activity.noticeList);
            activity.loadingView.setVisibility(View.GONE);
            activity.errorView.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
        } else {
            activity.loadingView.setVisibility(View.GONE);
            activity.errorView.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
        }
        // refreshComplete runs for both empty and non-empty results; as in
        // PartyNoticePageObserver, arg[0] then sets pageIndex to 1 with load-more on when it is
        // "0", or to 2 with load-more off.
        activity.recyclerView.refreshComplete();
        if (arg[0].equals("0")) {
            activity.pageIndex = 1;
            activity.recyclerView.setLoadingMoreEnabled(true);
        } else {
            activity.pageIndex = 2;
            activity.recyclerView.setLoadingMoreEnabled(false);
        }
    }

    PartyNoticeRefreshObserver(PartyNoticeActivity activity) {
        this.activity = activity;
    }
}
