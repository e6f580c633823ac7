/*
 * Confirm-button handler of the delete dialog for the H5 promotion list. It deletes the item at
 * the captured position in the fragment's promotionList and then closes the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class DeleteActivityListener implements View.OnClickListener {

    final PromotionActionListener owner;
    final int position;

    DeleteActivityListener(PromotionActionListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The item is looked up by position when the button is pressed, not when the dialog was
        // opened.
        owner.fragment.deletePromotion(owner.fragment.promotionList.get(position));
        DialogUtils.dismiss();
    }
}
