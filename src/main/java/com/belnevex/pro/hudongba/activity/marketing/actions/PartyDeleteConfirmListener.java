/*
 * Confirm-button handler for the delete dialog: it asks the fragment to delete the party at the
 * captured position, then closes the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class PartyDeleteConfirmListener implements View.OnClickListener {
	final PartyMoreClickListener outer;
	final int position;

	PartyDeleteConfirmListener(PartyMoreClickListener partyMoreClickListener, int position) {
		this.outer = partyMoreClickListener;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The position is resolved in partyList at click time, so the list must not have shifted
		// since the dialog opened.
		MarketingListFragment.deleteParty(outer.fragment, outer.fragment.partyList.get(position));
		DialogUtils.dismissDialog();
	}
}
