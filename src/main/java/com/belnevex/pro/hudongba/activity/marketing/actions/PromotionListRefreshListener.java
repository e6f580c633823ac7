/*
 * Pull-to-refresh sets the fragment's page to 1, and load-more increments it. Each then requests
 * that page with 5 as the first argument to loadPromotions.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;

class PromotionListRefreshListener implements OnLoadMoreListener {
    final MarketingFormFragment owner;

    PromotionListRefreshListener(MarketingFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.page = 1;
        owner.loadPromotions(5, owner.page);
    }

    @Override
    public void onLoadMore() {
        owner.page++;
        owner.loadPromotions(5, owner.page);
    }
}
