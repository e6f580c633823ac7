/*
 * Handles confirmation of the delete prompt that ItemActionListener3 shows for a row. It deletes
 * the promotion at the stored position through SignUpFragment.accessDeletePromotion, then
 * dismisses the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class DeleteConfirmListener5 implements View.OnClickListener {

    final ItemActionListener3 parent;
    final int position;

    DeleteConfirmListener5(ItemActionListener3 outer, int pos) {
        this.parent = outer;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        SignUpFragment.accessDeletePromotion(parent.owner, parent.owner.promotionList.get(position));
        DialogUtils.dismissDialog();
    }
}
