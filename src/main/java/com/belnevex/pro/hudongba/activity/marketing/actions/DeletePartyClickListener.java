/*
 * Deletes the held party in a single click, with no confirm dialog, unlike
 * DeletePartyDialogListener; it calls MarketingListFragment.deleteParty with the adapter's
 * fragment, then dismisses the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class DeletePartyClickListener implements View.OnClickListener {

    final MarketingAdapter owner;
    final AllPartyDataEntity.PartyListBean party;

    DeletePartyClickListener(MarketingAdapter owner, AllPartyDataEntity.PartyListBean party) {
        this.owner = owner;
        this.party = party;
    }

    @Override
    public void onClick(View v) {
        MarketingListFragment.deleteParty(owner.fragment, party);
        DialogUtils.dismissDialog();
    }
}
