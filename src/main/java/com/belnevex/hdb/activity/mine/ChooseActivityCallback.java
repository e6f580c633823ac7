/*
 * Handles the response for one page of selectable activities. The raw JSON string is parsed with
 * Gson into ChooseActivityEntity, merged into the host's activityList and handed to the adapter,
 * and it then sets the status view and the no-more flag of the refresh layout. Every outcome ends
 * both the refresh and the load-more indicators, so whichever gesture started the request stops
 * spinning.
 */
package com.belnevex.hdb.activity.mine;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ChooseActivityEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.google.gson.Gson;
import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.LogUtils;

/**
 * 获取可选择活动列表的回调
 */
class ChooseActivityCallback extends ApiCallback {

    final ChooseDialogActivity activity;
    /**
     * Page number of this request; 1 replaces the list and any other value appends to it.
     */
    final int position;

    ChooseActivityCallback(ChooseDialogActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onComplete(Object obj) {
        // The response arrives here as a raw String and is handled by handleResponse.
        handleResponse((String) obj);
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        LogUtils.d(ChooseDialogActivity.TAG, "onDataError" + CommonUtils.getErrorMessage(errorEntity));
        activity.refreshLayout.refreshComplete();
        activity.refreshLayout.loadMoreComplete();
        // Data errors set status 2 and network errors set status 3, so the status view can tell
        // the two apart.
        activity.statusView.setStatus(2);
    }

    @Override
    public void onNetError(String dialogText) {
        activity.refreshLayout.refreshComplete();
        activity.refreshLayout.loadMoreComplete();
        activity.statusView.setStatus(3);
    }

    public void handleResponse(String str) {
        super.onComplete(str);
        LogUtils.d(ChooseDialogActivity.TAG, "onComplete" + str);
        activity.refreshLayout.refreshComplete();
        activity.refreshLayout.loadMoreComplete();
        Gson gson = new Gson();
        ChooseActivityEntity bean = gson.fromJson(str, ChooseActivityEntity.class);
        // Example: page 1 with 10 items leaves exactly those 10, and page 2 with 10 more then
        // leaves 20.
        if (position == 1) {
            // 下拉刷新
            activity.activityList.clear();
            activity.activityList.addAll(bean.getInfoList());
        } else {
            // 上拉加载
            activity.activityList.addAll(bean.getInfoList());
        }
        // 核对界面状态
        if (activity.activityList.size() == 0) {
            // 列表为空
            activity.statusView.setStatus(1);
            activity.statusView.setEmptyImage(R.drawable.icon_empty_box);
            activity.statusView.setEmptyText("暂时没有可选择的活动~");
        } else {
            activity.statusView.setStatus(0);
        }
        activity.adapter.setAndNotifyData(activity.activityList);
        // A hasNextPage of "0" turns off further load-more; any other value keeps it on.
        if (bean.getHasNextPage().equals("0")) {
            // 没有更多数据
            activity.refreshLayout.setNoMore(true);
        } else {
            activity.refreshLayout.setNoMore(false);
        }
    }
}
