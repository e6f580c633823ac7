package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.adapter.MarketingListAdapter3;

/**
 * Only rows with status "1" react. They open CreationGroupPartyActivity with type "4" and the
 * promotion id. Other statuses ignore the click.
 */
class GroupPartyClickListener implements MarketingListAdapter3.GeneralizeCallback {

    final MarketingListFragment2 fragment;

    GroupPartyClickListener(MarketingListFragment2 marketingListFragment2) {
        this.fragment = marketingListFragment2;
    }

    @Override
    public void onClick(View v, int position) {
        if (fragment.promotionList.get(position).getStatus().equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "4");
            bundle.putString("promotionId36", fragment.promotionList.get(position).getPromotionId36());
            fragment.openGroupEditor(bundle);
            fragment.startAnimLeftIn();
        }
    }
}
