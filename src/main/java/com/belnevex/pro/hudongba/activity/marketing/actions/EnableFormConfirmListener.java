/*
 * Confirm handler that asks the fragment to set the held promotion's state to "1", which
 * ToggleFormCallback answers with the form-opened toast, then dismisses the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class EnableFormConfirmListener implements View.OnClickListener {
    final ToggleFormClickListener owner;

    EnableFormConfirmListener(ToggleFormClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.fragment.updatePromotionState("1", owner.promotion);
        DialogUtils.dismissDialog();
    }
}
