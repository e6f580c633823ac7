/*
 * Confirm handler that switches a promotion off. It sends state "0" through the fragment for the
 * promotion held by the ToggleStateListener that created it, then closes the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class DisableConfirmListener implements View.OnClickListener {
    final ToggleStateListener parent;

    DisableConfirmListener(ToggleStateListener owner) {
        parent = owner;
    }

    @Override
    public void onClick(View v) {
        parent.parent.fragment.updatePromotionState("0", parent.promotion);
        DialogUtils.dismissDialog();
    }
}
