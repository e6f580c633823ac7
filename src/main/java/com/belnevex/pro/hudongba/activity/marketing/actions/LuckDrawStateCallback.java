/*
 * Reports the reply to a request that opens or closes a lottery promotion.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.Intent;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.ToastUtils;

/**
 * 开启或关闭一个抽奖活动的结果：state 为请求的状态，"0" 关闭
 */
class LuckDrawStateCallback extends ApiCallback<String> {
    final LuckDrawFragment fragment;
    final String state;

    LuckDrawStateCallback(LuckDrawFragment fragment, String state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void onComplete(String result) {
        // On success, every UPDATE_ALL_PARTY receiver reloads its list.
        fragment.getActivity().sendBroadcast(new Intent("UPDATE_ALL_PARTY"));
        // Only "0" reads as closed; any other requested state, "1" included, shows the opened
        // text.
        ToastUtils.show(fragment.getActivity(), "0".equals(state) ? "已关闭报名" : "已开启报名");
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        // Server errors appear as a toast here, whereas the delete callback uses a dialog.
        ToastUtils.show(fragment.getActivity(), errorEntity.errorDescribe);
    }

    @Override
    public void onNetError(String msg) {
        ToastUtils.show(fragment.getActivity(), msg);
    }
}
