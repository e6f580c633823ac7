/*
 * Button handler for the error dialog that PromotionDeleteCallback shows when a delete fails with
 * a data error; its click only closes that dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class ErrorDismissListener implements View.OnClickListener {
    final PromotionDeleteCallback parent;

    ErrorDismissListener(PromotionDeleteCallback owner) {
        parent = owner;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog();
    }
}
