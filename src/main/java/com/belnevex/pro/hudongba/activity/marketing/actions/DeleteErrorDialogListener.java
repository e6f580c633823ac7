/*
 * Button handler for the dialog that DeletePromotionCallback.onDataError shows; a click only calls
 * DialogUtils.dismissDialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class DeleteErrorDialogListener implements View.OnClickListener {
    final DeletePromotionCallback owner;

    DeleteErrorDialogListener(DeletePromotionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog();
    }
}
