/*
 * List-item handler for the fragment's screen choices: it shows the chosen title on screenTv,
 * unchecks it, stores the entry's id as screenId and reloads page 1 with the current loadType.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;
import android.widget.AdapterView;

class ScreenItemSelectListener implements AdapterView.OnItemClickListener {
	final MarketingListFragment fragment;

	ScreenItemSelectListener(MarketingListFragment marketingListFragment) {
		this.fragment = marketingListFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.screenTv.setText(fragment.screenList.get(position).getTitle());
		fragment.screenTv.setChecked(false);
		fragment.screenId = fragment.screenList.get(position).getId();
		// pageNo is reset before being passed, so loadParties gets page 1 whatever page was
		// showing.
		fragment.pageNo = 1;
		fragment.loadingLayout.setStatus(4);
		MarketingListFragment.loadParties(fragment, fragment.loadType, fragment.pageNo);
	}
}
