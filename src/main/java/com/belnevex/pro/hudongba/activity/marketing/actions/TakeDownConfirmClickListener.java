/*
 * On confirmation from the take-down prompt, asks the fragment to set the promotion's state to
 * "0", then closes the dialog. ToggleStatusCallback maps that value to the taken-down toast.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class TakeDownConfirmClickListener implements View.OnClickListener {
    final ToggleStatusClickListener parent;

    TakeDownConfirmClickListener(ToggleStatusClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.parent.fragment.togglePromotionState("0", parent.promotion);
        DialogUtils.dismiss();
    }
}
