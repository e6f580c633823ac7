/*
 * On confirmation from the publish prompt, asks the fragment to set the promotion's state to "1",
 * then closes the dialog. ToggleStatusCallback then shows the published toast.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class PublishConfirmClickListener implements View.OnClickListener {
    final ToggleStatusClickListener parent;

    PublishConfirmClickListener(ToggleStatusClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.parent.fragment.togglePromotionState("1", parent.promotion);
        DialogUtils.dismiss();
    }
}
