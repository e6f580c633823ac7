/*
 * Adapter callback for an action on a promotion row that picks the next screen by the row's
 * status. Status "1" opens CreationFormPartyActivity with type "4". Any other status opens
 * MoreSettingsActivity with the same extras that SettingsClickListener sends. Both branches pass
 * the promotion's promotionId36.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.MoreSettingsActivity;
import com.belnevex.pro.hudongba.activity.publish.CreationFormPartyActivity;
import com.belnevex.pro.hudongba.adapter.MarketingFormListAdapter;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class PromotionItemActionListener implements MarketingFormListAdapter.ItemListener {
    final MarketingFormFragment owner;

    PromotionItemActionListener(MarketingFormFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v, int position, LuckDrawBean.PromotionListBean promotionalBean) {
        // getStatus must not return null, because equals is called on it; for example, status "2"
        // goes to the settings screen.
        if (promotionalBean.getStatus().equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "4");
            bundle.putString("promotionId36", promotionalBean.getPromotionId36());
            IntentUtils.startActivity(owner.getActivity(), CreationFormPartyActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("shareSetting", "1");
            bundle.putString("promotionId36", promotionalBean.getPromotionId36());
            bundle.putString("jump_marketing", "4");
            IntentUtils.startActivity(owner.getActivity(), MoreSettingsActivity.class, bundle);
        }
    }
}
