/*
 * Drives paging for SignUpFragment. Pull-to-refresh resets pageIndex to 1 and reloads. Load-more
 * advances pageIndex first and then requests that page, so 1 becomes 2, and PromotionListCallback3
 * adds it to the end.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;

class RefreshLoadListener implements OnLoadMoreListener {
    final SignUpFragment owner;

    RefreshLoadListener(SignUpFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRefresh() {
        owner.pageIndex = 1;
        SignUpFragment.accessLoadPromotions(owner, 2, 1);
    }

    @Override
    public void onLoadMore() {
        owner.pageIndex++;
        SignUpFragment.accessLoadPromotions(owner, 2, owner.pageIndex);
    }
}
