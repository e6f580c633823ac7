/*
 * Confirm handler that ToggleActivityOnlineListener shows only when the party's state equals "0";
 * it asks MarketingListFragment to set that party's state to "1", then dismisses the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class ConfirmActivityOnlineListener implements View.OnClickListener {

    final ToggleActivityOnlineListener parent;

    ConfirmActivityOnlineListener(ToggleActivityOnlineListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        MarketingListFragment.updateState(parent.owner.fragment, "1", parent.party);
        DialogUtils.dismissDialog();
    }
}
