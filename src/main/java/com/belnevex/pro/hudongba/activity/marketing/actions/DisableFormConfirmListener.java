/*
 * Confirm handler that asks the fragment to set the held promotion's state to "0", the value
 * ToggleFormCallback answers with the form-closed toast, then dismisses the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class DisableFormConfirmListener implements View.OnClickListener {
    final ToggleFormClickListener owner;

    DisableFormConfirmListener(ToggleFormClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.fragment.updatePromotionState("0", owner.promotion);
        DialogUtils.dismissDialog();
    }
}
