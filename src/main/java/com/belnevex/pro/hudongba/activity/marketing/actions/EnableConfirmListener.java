/*
 * Confirm handler that switches a promotion on. It sends state "1" through the fragment for the
 * promotion held by the ToggleStateListener that created it, then closes the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class EnableConfirmListener implements View.OnClickListener {
    final ToggleStateListener parent;

    EnableConfirmListener(ToggleStateListener owner) {
        parent = owner;
    }

    @Override
    public void onClick(View v) {
        parent.parent.fragment.updatePromotionState("1", parent.promotion);
        DialogUtils.dismissDialog();
    }
}
