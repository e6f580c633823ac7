/*
 * Receives the result of a promotion delete request made for MarketingFormFragment. A success
 * response goes through handleDeleteSuccess, which broadcasts UPDATE_ALL_PARTY, shows a toast and
 * notifies the adapter. A data error is serialised to JSON so that its errorDescribe text can be
 * shown in a one-button dialog. Network errors are only logged, and the connect start does
 * nothing.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.Intent;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.LogUtils;
import com.belnevex.hdb.utils.ToastUtils;
import com.belnevex.pro.hudongba.utils.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DeletePromotionCallback extends ApiCallback {
    final MarketingFormFragment owner;

    DeletePromotionCallback(MarketingFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Object result) {
        handleDeleteSuccess((String) result);
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onDataError(ResultErrorEntity error) {
        LogUtils.d(MarketingFormFragment.TAG, "onDataError" + CommonUtils.toJson(error));
        try {
            // The error entity is turned into JSON and parsed back so errorDescribe can be read by
            // key; optString yields an empty string when that key is absent.
            JSONObject object = new JSONObject(CommonUtils.toJson(error));
            DialogUtils.showConfirmDialog(owner.getActivity(), "删除提示", object.optString("errorDescribe"), "",
                    "我知道了", new DeleteErrorDialogListener(this));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onNetError(String error) {
        LogUtils.d(MarketingFormFragment.TAG, "onNetError" + error);
    }

    public void handleDeleteSuccess(String response) {
        // The base-class onComplete runs with the raw response before any of the local UI work.
        super.onComplete(response);
        LogUtils.d(MarketingFormFragment.TAG, "onComplete" + response);
        // UpdateReceiver handles this action by reloading the list from page 1, which drops the
        // deleted row.
        owner.getActivity().sendBroadcast(new Intent("UPDATE_ALL_PARTY"));
        ToastUtils.show(owner.getActivity(), "删除成功");
        owner.adapter.notifyDataSetChanged();
    }
}
