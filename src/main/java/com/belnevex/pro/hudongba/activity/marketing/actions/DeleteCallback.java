/*
 * Receives the result of the delete request sent by deletePromotion. On success it broadcasts
 * UPDATE_ALL_PARTY, an action the fragment's own receiver is registered for, then shows a toast
 * and tells the adapter to redraw. On a data error it shows the server's error description in a
 * one-button dialog. Network errors are only logged.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.app.Activity;
import android.content.Intent;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.LogUtils;
import com.belnevex.hdb.utils.ToastUtils;
import com.belnevex.pro.hudongba.utils.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteCallback extends ApiCallback {
    final PromotionListFragment2 fragment;

    DeleteCallback(PromotionListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object t) {
        handleDeleteSuccess((String) t);
    }

    @Override
    public void onBeginConnect() {

    }

    @Override
    public void onDataError(ResultErrorEntity arg0) {
        LogUtils.d(PromotionListFragment2.TAG, "onDataError" + CommonUtils.toJson(arg0));
        try {
            // The error entity is converted to JSON and parsed again so the errorDescribe field
            // can be read by name. optString yields an empty string when that field is absent, so
            // the dialog may show no message.
            JSONObject jsonObject = new JSONObject(CommonUtils.toJson(arg0));
            String error = jsonObject.optString("errorDescribe");
            DialogUtils.showConfirmDialog(fragment.getActivity(), "删除提示", error, "", "我知道了", new DeleteErrorOkClickListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetError(String errorMessage) {
        LogUtils.d(PromotionListFragment2.TAG, "onNetError" + errorMessage);
    }

    public void handleDeleteSuccess(String result) {
        // The raw response string goes to the base callback first, before any local UI work.
        super.onComplete(result);
        LogUtils.d(PromotionListFragment2.TAG, "onComplete" + result);
        Activity activity = fragment.getActivity();
        // The fragment may be detached by the time the response arrives. getActivity then returns
        // null, and the broadcast, toast and redraw are all skipped.
        if (activity == null) {
            return;
        }
        activity.sendBroadcast(new Intent("UPDATE_ALL_PARTY"));
        ToastUtils.show(activity, "删除成功");
        fragment.adapter.notifyDataSetChanged();
    }
}
