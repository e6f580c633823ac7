/*
 * Mirrors a compound button's checked state onto the visibility of the fragment's screenLayout,
 * keeping no state of its own.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;
import android.widget.CompoundButton;

class CheckedVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final MarketingListFragment fragment;

	CheckedVisibilityListener(MarketingListFragment marketingListFragment) {
		this.fragment = marketingListFragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			fragment.screenLayout.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so the hidden layout also gives up its space in the
			// parent.
			fragment.screenLayout.setVisibility(View.GONE);
		}
	}
}
