/*
 * Confirm-button handler for deleting a lottery promotion. It passes the bound bean to
 * LuckDrawFragment.deleteParty, which sends a DeletePromotionRequest with its promotionId36, and
 * then closes the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class DeleteLuckDrawListener implements View.OnClickListener {

    final LuckDrawActionListener owner;
    final LuckDrawBean.PromotionListBean promotion;

    DeleteLuckDrawListener(LuckDrawActionListener owner, LuckDrawBean.PromotionListBean promotion) {
        this.owner = owner;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        // The bean was captured when the dialog was built, so no lookup by list position happens
        // here.
        owner.fragment.deleteParty(promotion);
        DialogUtils.dismiss();
    }
}
