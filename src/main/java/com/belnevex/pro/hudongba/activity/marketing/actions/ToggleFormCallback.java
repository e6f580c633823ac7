/*
 * Receives the result of a request that sets a promotion's form state. On success it runs the base
 * onComplete, broadcasts UPDATE_ALL_PARTY so that UpdateReceiver reloads page 1, and notifies the
 * adapter. It then shows a closed or opened toast, chosen by the status it was built with. Data
 * and network errors are only logged.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.Intent;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.LogUtils;
import com.belnevex.hdb.utils.ToastUtils;

class ToggleFormCallback extends ApiCallback {
    final MarketingFormFragment owner;
    /**
     * The state value that was requested: "0" selects the closed toast, and any other value
     * selects the opened one.
     */
    final String status;

    ToggleFormCallback(MarketingFormFragment owner, String status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void onComplete(Object result) {
        handleToggleSuccess((String) result);
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onDataError(ResultErrorEntity error) {
        LogUtils.d(MarketingFormFragment.TAG, "onDataError" + CommonUtils.toJson(error));
    }

    @Override
    public void onNetError(String error) {
        LogUtils.d(MarketingFormFragment.TAG, "onNetError" + error);
    }

    public void handleToggleSuccess(String response) {
        super.onComplete(response);
        LogUtils.d(MarketingFormFragment.TAG, "onComplete" + response);
        owner.getActivity().sendBroadcast(new Intent("UPDATE_ALL_PARTY"));
        owner.adapter.notifyDataSetChanged();
        // status must be non-null because equals is called on it; "1" from
        // EnableFormConfirmListener reaches the else branch.
        if (status.equals("0")) {
            ToastUtils.show(owner.getActivity(), "已关闭表单");
        } else {
            ToastUtils.show(owner.getActivity(), "已开启表单");
        }
    }
}
