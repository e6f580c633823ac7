/*
 * Handles the reply to the sign-up open/close request from SignUpFragment.updateSignUpStatus. On
 * success it requests the first page of list type 2 again and redraws the adapter with the rows it
 * already holds. It then shows a toast chosen by the status it was built with: "0" gives the
 * closed message, any other value the opened one. Data and network errors are only logged, so the
 * list stays as it was.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.LogUtils;
import com.belnevex.hdb.utils.ToastUtils;

class ToggleCallback extends ApiCallback {
    final SignUpFragment owner;
    final String status;

    ToggleCallback(SignUpFragment fragment, String str) {
        owner = fragment;
        status = str;
    }

    @Override
    public void onComplete(Object obj) {
        onToggleSuccess((String) obj);
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onDataError(ResultErrorEntity resultErrorEntity) {
        LogUtils.d(SignUpFragment.TAG, "onDataError" + CommonUtils.toJson(resultErrorEntity));
    }

    @Override
    public void onNetError(String str) {
        LogUtils.d(SignUpFragment.TAG, "onNetError" + str);
    }

    public void onToggleSuccess(String str) {
        super.onComplete(str);
        LogUtils.d(SignUpFragment.TAG, "onComplete" + str);
        SignUpFragment.accessLoadPromotions(owner, 2, 1);
        owner.adapter.notifyDataSetChanged();
        if (status.equals("0")) {
            ToastUtils.show(owner.getActivity(), "已关闭报名");
        } else {
            ToastUtils.show(owner.getActivity(), "已开启报名");
        }
    }
}
