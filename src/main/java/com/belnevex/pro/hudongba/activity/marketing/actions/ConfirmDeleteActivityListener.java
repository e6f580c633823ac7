/*
 * Confirm handler behind DeleteActivityDialogListener's dialog; it deletes the parent's party
 * through MarketingListFragment.deleteParty, using the parent adapter's fragment, then dismisses
 * the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class ConfirmDeleteActivityListener implements View.OnClickListener {
    final DeleteActivityDialogListener parent;

    ConfirmDeleteActivityListener(DeleteActivityDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        MarketingListFragment.deleteParty(parent.owner.fragment, parent.party);
        DialogUtils.dismissDialog();
    }
}
