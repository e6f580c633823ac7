/*
 * Receives the result of a state change request. On success it broadcasts UPDATE_ALL_PARTY,
 * redraws the adapter, and shows a toast chosen by the state that was sent. Data and network
 * errors are only logged, so no message reaches the screen.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.Intent;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.LogUtils;
import com.belnevex.hdb.utils.ToastUtils;

class ToggleStatusCallback extends ApiCallback {
    final PromotionListFragment2 fragment;
    /**
     * The state that was requested, not one read from the response. "0" selects the taken-down
     * toast; any other value selects the published toast.
     */
    final String state;

    ToggleStatusCallback(PromotionListFragment2 fragment, String state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void onComplete(Object t) {
        handleToggleSuccess((String) t);
    }


    @Override
    public void onBeginConnect() {

    }

    @Override
    public void onDataError(ResultErrorEntity arg0) {
        LogUtils.d(PromotionListFragment2.TAG, "onDataError" + CommonUtils.toJson(arg0));
    }

    @Override
    public void onNetError(String errorMessage) {
        LogUtils.d(PromotionListFragment2.TAG, "onNetError" + errorMessage);
    }

    public void handleToggleSuccess(String result) {
        // As in DeleteCallback, the raw response string goes to the base callback before any local
        // UI work.
        super.onComplete(result);
        LogUtils.d(PromotionListFragment2.TAG, "onComplete" + result);
        fragment.getActivity().sendBroadcast(new Intent("UPDATE_ALL_PARTY"));
        fragment.adapter.notifyDataSetChanged();
        if (state.equals("0")) {
            ToastUtils.show(fragment.getActivity(), "活动已下架");
        } else {
            ToastUtils.show(fragment.getActivity(), "活动已上架");
        }
    }
}
