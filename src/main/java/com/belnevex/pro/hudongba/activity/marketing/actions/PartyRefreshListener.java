/*
 * Pull-to-refresh and load-more callbacks sharing the fragment's pageNo. Refresh resets it to 1,
 * while load-more increments it before requesting, so successive loads ask for pages 2, 3 and so
 * on.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;

class PartyRefreshListener implements OnLoadMoreListener {
	final MarketingListFragment fragment;

	PartyRefreshListener(MarketingListFragment marketingListFragment) {
		this.fragment = marketingListFragment;
	}

	@Override
	public void onRefresh() {
		fragment.pageNo = 1;
		MarketingListFragment.loadParties(fragment, fragment.loadType, 1);
	}

	@Override
	public void onLoadMore() {
		fragment.pageNo++;
		MarketingListFragment.loadParties(fragment, fragment.loadType, fragment.pageNo);
	}
}
