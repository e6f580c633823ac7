/*
 * Confirm handler that TogglePartyStateListener shows when the party's state is not "0"; it asks
 * MarketingListFragment to set the state to "0", then dismisses the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class ConfirmDisablePartyListener implements View.OnClickListener {

    final TogglePartyStateListener parent;

    ConfirmDisablePartyListener(TogglePartyStateListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        MarketingListFragment.updateState(parent.owner.fragment, "0", parent.party);
        DialogUtils.dismissDialog();
    }
}
