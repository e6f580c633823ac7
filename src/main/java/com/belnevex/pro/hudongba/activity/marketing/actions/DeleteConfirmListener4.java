/*
 * Handles the confirm button of the delete dialog opened by ItemActionListener2. It passes the
 * LuckDrawFragment and the promotion at the stored position to LuckDrawFragment.accessDeleteParty,
 * then closes the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class DeleteConfirmListener4 implements View.OnClickListener {
    final ItemActionListener2 owner;
    final int position;

    DeleteConfirmListener4(ItemActionListener2 itemActionListener2, int i) {
        owner = itemActionListener2;
        position = i;
    }

    @Override
    public void onClick(View view) {
        LuckDrawFragment.accessDeleteParty(owner.owner, owner.owner.promotions.get(position));
        DialogUtils.dismiss();
    }
}
