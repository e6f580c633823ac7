/*
 * Handles a lottery item's generalize action in LuckDrawFragment. Only status "1" opens
 * CreationLotteryPartyActivity, passing type "4" and the promotion's promotionId36. For any other
 * status the click does nothing.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.publish.CreationLotteryPartyActivity;
import com.belnevex.pro.hudongba.adapter.LotteryListAdapter;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class LotteryPartyClickListener implements LotteryListAdapter.GeneralizeCallback {
    final LuckDrawFragment owner;

    LotteryPartyClickListener(LuckDrawFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view, int i) {
        if (owner.promotions.get(i).getStatus().equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "4");
            bundle.putString("promotionId36", owner.promotions.get(i).getPromotionId36());
            IntentUtils.startActivity(owner.getActivity(), CreationLotteryPartyActivity.class, bundle);
            return;
        }

    }
}
