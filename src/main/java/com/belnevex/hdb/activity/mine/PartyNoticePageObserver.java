/*
 * Drives the full-screen states of the party notice list during a load: the loading view while
 * connecting, the error view on failure, and the list or empty view on success. It fills the
 * activity's shared noticeList and pageIndex, which PartyNoticeLoadMoreListener reads for the next
 * request, and switches load-more on or off from the first extra argument.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PartyNoticeListEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.DialogUtils;

import java.util.List;

class PartyNoticePageObserver extends ApiCallback<PartyNoticeListEntity> {

    private final PartyNoticeActivity activity;

    @Override
    public void onBeginConnect() {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.GONE);
    }



    @Override
    public void onDataError(ResultErrorEntity errorMessage) {
        activity.loadingView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.recyclerView.setVisibility(View.GONE);
        // A data error also raises a dialog, while a network error only shows the error view.
        DialogUtils.showErrorDialog(activity, errorMessage, "我知道了");
    }



    @Override
    public void onNetError(String errorMessage) {
        activity.loadingView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.recyclerView.setVisibility(View.GONE);
    }



    @Override
    public void onComplete(List<PartyNoticeListEntity> result, String... arg) {
        // arg[0] must be present; it is stored as hasMoreFlag and decides the page state at the
        // end.
        activity.hasMoreFlag = arg[0];

        // Page 1 replaces the list; later pages append to it.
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
            activity.emptyView.setVisibility(View.GONE);

        } else {
            // An empty page shows the empty view and hides the list even when earlier pages are
            // still held in noticeList.
            activity.loadingView.setVisibility(View.GONE);
            activity.errorView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
        }
        // Whatever the increment above did, pageIndex ends at 1 with load-more on when arg[0] is
        // "0", and at 2 with load-more off otherwise; e.g. pageIndex 1, five notices, arg[0] "0":
        // cleared, appended, raised to 2, then set back to 1.
        if (arg[0].equals("0")) {
            activity.pageIndex = 1;
            activity.recyclerView.setLoadingMoreEnabled(true);
        } else {
            activity.pageIndex = 2;
            activity.recyclerView.setLoadingMoreEnabled(false);
        }
    }

    PartyNoticePageObserver(PartyNoticeActivity activity) {
        this.activity = activity;
    }
}
