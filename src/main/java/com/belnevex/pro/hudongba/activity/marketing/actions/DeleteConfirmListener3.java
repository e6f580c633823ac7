/*
 * Confirms a delete started by ItemActionListener and then closes the dialog. The item is looked
 * up by position in the fragment's promotionList only when the button is pressed, so the list must
 * not shift while the dialog is open.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class DeleteConfirmListener3 implements View.OnClickListener {

    final ItemActionListener owner;
    final int position;

    DeleteConfirmListener3(ItemActionListener itemActionListener, int i) {
        this.owner = itemActionListener;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.deletePromotion(owner.fragment.promotionList.get(position));
        DialogUtils.dismissDialog();
    }
}
