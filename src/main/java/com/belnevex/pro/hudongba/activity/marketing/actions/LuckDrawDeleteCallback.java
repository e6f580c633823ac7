/*
 * Handles the reply to a lottery delete request and reports the outcome through the fragment's
 * activity.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.Intent;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.ToastUtils;
import com.belnevex.pro.hudongba.utils.DialogUtils;

/**
 * 删除一个抽奖活动的结果：成功时让各列表刷新（UPDATE_ALL_PARTY），失败时显示原因
 */
class LuckDrawDeleteCallback extends ApiCallback<String> {
    final LuckDrawFragment fragment;

    LuckDrawDeleteCallback(LuckDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String result) {
        // Every receiver registered for UPDATE_ALL_PARTY gets this broadcast, including the one
        // MarketingListFragment registers, so those lists reload; nothing here changes this
        // fragment's own list directly.
        fragment.getActivity().sendBroadcast(new Intent("UPDATE_ALL_PARTY"));
        ToastUtils.show(fragment.getActivity(), "删除成功");
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        // The server's errorDescribe becomes the dialog body, and the only labelled button has no
        // listener.
        DialogUtils.showConfirmDialog(fragment.getActivity(), "删除提示", errorEntity.errorDescribe, "", "我知道了", null);
    }

    @Override
    public void onNetError(String msg) {
        ToastUtils.show(fragment.getActivity(), msg);
    }
}
