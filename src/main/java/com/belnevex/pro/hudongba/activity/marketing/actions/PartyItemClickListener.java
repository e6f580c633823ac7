/*
 * Handles a row tap in the MarketingListFragment list by branching on the item's
 * promotionTypeCode.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.MoreSettingsActivity;
import com.belnevex.pro.hudongba.adapter.MarketingListAdapter;
import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class PartyItemClickListener implements MarketingListAdapter.ItemClickListener {

    final MarketingListFragment fragment;

    PartyItemClickListener(MarketingListFragment marketingListFragment) {
        this.fragment = marketingListFragment;
    }

    @Override
    public void onClick(View view, int position, AllPartyDataEntity.PartyListBean item) {
        // The constant is on the left, so a null type code falls to the else branch instead of
        // throwing. Type "0" opens the detail through the fragment's adapter.
        if ("0".equals(item.getPromotionTypeCode())) {
            fragment.marketingAdapter.openDetail(item, "manageParty", "2");
        } else {
            // Every other type opens MoreSettingsActivity with jump_marketing "-1" and the type
            // code. Unlike the other listeners, no enter animation plays here.
            Bundle bundle = new Bundle();
            bundle.putString("shareSetting", "1");
            bundle.putString("promotionId36", item.getPromotionId36());
            bundle.putString("jump_marketing", "-1");
            bundle.putString("promotionTypeCode", item.getPromotionTypeCode());
            IntentUtils.startActivity(fragment.getActivity(), MoreSettingsActivity.class, bundle);
        }
    }
}
