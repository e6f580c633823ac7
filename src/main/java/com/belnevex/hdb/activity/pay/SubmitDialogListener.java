/*
 * Confirm handler for the invoice submit dialog. It closes the dialog, submits activity.invoice
 * and shows a loading dialog around the request. On success the same invoice is saved as JSON in
 * preferences before the success dialog appears; any data or network error ends in
 * showFailedDialog.
 */
package com.belnevex.hdb.activity.pay;

import android.view.View;

import app.api.service.InvoiceApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.view.InvoiceSubmitDialog;

/**
 * 确认提交开票申请：提交成功后记下这次填的信息（下次开票时填上）
 */
class SubmitDialogListener implements View.OnClickListener {

    private final InvoiceActivity activity;
    private final InvoiceSubmitDialog dialog;

    SubmitDialogListener(InvoiceActivity activity, InvoiceSubmitDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the loading dialog replaces it on screen.
        dialog.dismiss();
        new InvoiceApi().submit(activity.invoice, new ApiCallback<String>() {
            @Override
            public void onBeginConnect() {
                activity.showLoadingDialog(false);
            }

            @Override
            public void onComplete(String result) {
                activity.dismissLoadingDialog();
                // Saved only after the server accepts the invoice, so a failed submit never
                // overwrites the last accepted one.
                PreferenceUtils.putString(activity, "com.belnevex.hudongba.activity.invoice", JSON.toJSONString(activity.invoice));
                activity.showSuccessDialog();
            }

            @Override
            public void onDataError(ResultErrorEntity errorEntity) {
                activity.dismissLoadingDialog();
                activity.showFailedDialog();
            }

            @Override
            public void onNetError(String msg) {
                // Reuses the data-error path with null; that path never reads errorEntity.
                onDataError(null);
            }
        });
    }
}
