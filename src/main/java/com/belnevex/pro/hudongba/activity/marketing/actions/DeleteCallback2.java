/*
 * Handles the server reply to a promotion delete request sent by SignUpFragment.deletePromotion.
 * On success it shows a toast, requests the first page of list type 2 again and tells the adapter
 * to redraw. On a data error it shows the server's error text in a dialog that
 * DismissClickListener closes. Network errors are only logged.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.LogUtils;
import com.belnevex.hdb.utils.ToastUtils;
import com.belnevex.pro.hudongba.utils.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteCallback2 extends ApiCallback {
    final SignUpFragment owner;

    DeleteCallback2(SignUpFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onComplete(Object obj) {
        onDeleteSuccess((String) obj);
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onDataError(ResultErrorEntity resultErrorEntity) {
        LogUtils.d(SignUpFragment.TAG, "onDataError" + CommonUtils.toJson(resultErrorEntity));
        try {
            // The error entity is turned into JSON text and parsed back so that its errorDescribe
            // field can be read. optString gives an empty string when that field is absent, so the
            // dialog still opens.
            JSONObject jsonObject = new JSONObject(CommonUtils.toJson(resultErrorEntity));
            DialogUtils.showConfirmDialog(owner.getActivity(), "删除提示", jsonObject.optString("errorDescribe"), "", "我知道了", new DismissClickListener(this));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onNetError(String str) {
        LogUtils.d(SignUpFragment.TAG, "onNetError" + str);
    }

    public void onDeleteSuccess(String str) {
        super.onComplete(str);
        LogUtils.d(SignUpFragment.TAG, "onComplete" + str);
        ToastUtils.show(owner.getActivity(), "删除成功");
        SignUpFragment.accessLoadPromotions(owner, 2, 1);
        owner.adapter.notifyDataSetChanged();
    }
}
