/*
 * Confirm button of the delete dialog: it asks the fragment to delete the held promotion, reaching
 * it through DeletePromotionClickListener and its FormItemClickListener, then dismisses the
 * dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class DeleteConfirmListener2 implements View.OnClickListener {
    final DeletePromotionClickListener owner;

    DeleteConfirmListener2(DeletePromotionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.fragment.deletePromotion(owner.promotion);
        DialogUtils.dismissDialog();
    }
}
