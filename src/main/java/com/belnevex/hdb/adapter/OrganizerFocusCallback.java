/*
 * Receives the result of a follow or unfollow request made by OrganizerAdapter. It shows a loading
 * dialog when the request starts and hides it on every outcome. Each handler casts the adapter's
 * mContext to Activity, so the adapter must be built with an Activity context.
 */
package com.belnevex.hdb.adapter;

import android.app.Activity;
import android.content.Intent;

import app.api.service.callback.FocusResultListener;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.DialogUtils;

class OrganizerFocusCallback implements FocusResultListener{
    final OrganizerAdapter owner;

    OrganizerFocusCallback(OrganizerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String statues, String focusState, String userId) {
        DialogUtils.hideLoading((Activity) owner.mContext);
        // Only a status of "0" counts as success. It broadcasts the new state with the focus_state
        // and shop_id extras and then updates the adapter's own row; any other status only closes
        // the dialog.
        if ("0".equals(statues)) {
            Intent intent = new Intent("com.belnevex.hudongba.foucus_change_type");
            intent.putExtra("focus_state", focusState);
            intent.putExtra("shop_id", userId);
            owner.mContext.sendBroadcast(intent);
            owner.updateFocusState(focusState,userId);
        }
    }

    @Override
    public void onDataError(ResultErrorEntity result) {
        DialogUtils.hideLoading((Activity) owner.mContext);
        DialogUtils.showErrorDialog(owner.mContext, result, "我知道了");
    }

    @Override
    public void onNetError(String s) {
        DialogUtils.hideLoading((Activity) owner.mContext);
        DialogUtils.showHint(owner.mContext, R.string.send_error_later, "我知道了");
    }

    @Override
    public void onBeginConnect() {
        DialogUtils.showLoading((Activity) owner.mContext, false);
    }
}
