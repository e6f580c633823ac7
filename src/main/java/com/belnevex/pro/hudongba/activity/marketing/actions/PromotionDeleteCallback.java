/*
 * Receives the result of a promotion delete request made for PromotionListFragment. On success,
 * handleComplete broadcasts "UPDATE_ALL_PARTY" so that registered receivers, such as
 * MarketingFormFragment's, react; it also shows a toast and redraws the fragment's adapter. A data
 * error shows the server's errorDescribe in a dialog, and a network error is only logged.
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

class PromotionDeleteCallback extends ApiCallback {
    final PromotionListFragment fragment;

    PromotionDeleteCallback(PromotionListFragment owner) {
        fragment = owner;
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onComplete(Object result) {
        // The result is cast to String, so a result of any other type would throw
        // ClassCastException.
        handleComplete((String) result);
    }

    @Override
    public void onDataError(ResultErrorEntity error) {
        LogUtils.d(PromotionListFragment.logTag, "onDataError" + CommonUtils.toJson(error));
        try {
            // The error entity is turned into JSON and parsed back so that errorDescribe can be
            // read with optString, which does not throw when the key is absent.
            JSONObject jsonObject = new JSONObject(CommonUtils.toJson(error));
            DialogUtils.showConfirmDialog(fragment.getActivity(), "删除提示", jsonObject.optString("errorDescribe"), "", "我知道了",
                    new ErrorDismissListener(this));
        } catch (JSONException e) {
            // A parse failure is only printed; no dialog is shown in that case.
            e.printStackTrace();
        }
    }

    @Override
    public void onNetError(String error) {
        LogUtils.d(PromotionListFragment.logTag, "onNetError" + error);
    }

    public void handleComplete(String result) {
        super.onComplete(result);
        LogUtils.d(PromotionListFragment.logTag, "onComplete" + result);
        fragment.getActivity().sendBroadcast(new Intent("UPDATE_ALL_PARTY"));
        ToastUtils.show(fragment.getActivity(), "删除成功");
        // No item is removed from the adapter's data here; the rows change only if a receiver of
        // the broadcast reloads them.
        fragment.adapter.notifyDataSetChanged();
    }
}
