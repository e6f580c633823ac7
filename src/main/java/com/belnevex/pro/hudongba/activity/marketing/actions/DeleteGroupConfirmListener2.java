/*
 * Confirms a delete chosen from an item's manage dialog. It passes the bean held by
 * DeleteGroupPartyListener to the fragment's deletePromotion, reached through that listener's
 * owner, then closes the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class DeleteGroupConfirmListener2 implements View.OnClickListener {

    final DeleteGroupPartyListener owner;

    DeleteGroupConfirmListener2(DeleteGroupPartyListener deleteGroupPartyListener) {
        this.owner = deleteGroupPartyListener;
    }

    @Override
    public void onClick(View v) {
        owner.owner.fragment.deletePromotion(owner.bean);
        DialogUtils.dismissDialog();
    }

}
