/*
 * Confirm handler behind DeletePartyDialogListener's dialog; it deletes the parent's party through
 * MarketingListFragment.deleteParty with the parent adapter's fragment, then dismisses the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class ConfirmDeletePartyListener implements View.OnClickListener {
    final DeletePartyDialogListener parent;

    ConfirmDeletePartyListener(DeletePartyDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        MarketingListFragment.deleteParty(parent.owner.fragment, parent.party);
        DialogUtils.dismissDialog();
    }
}
