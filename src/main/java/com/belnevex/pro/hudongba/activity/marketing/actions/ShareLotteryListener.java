/*
 * Opens MoreSettingsActivity in share-setting mode for one party from a management menu, passing
 * its promotionId36 and a jump_marketing value, then closes the menu. Subclasses only choose that
 * value.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.MoreSettingsActivity;
import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

/**
 * 抽奖活动管理菜单的“分享设置”：jump_marketing "2"
 */
class ShareLotteryListener implements View.OnClickListener {
    final MarketingAdapter owner;
    final AllPartyDataEntity.PartyListBean party;
    final String jumpMarketing;

    /**
     * Lottery rows use "2"; ShareGroupListener passes its own value through the other constructor.
     */
    ShareLotteryListener(MarketingAdapter owner, AllPartyDataEntity.PartyListBean party) {
        this(owner, party, "2");
    }

    ShareLotteryListener(MarketingAdapter owner, AllPartyDataEntity.PartyListBean party, String jumpMarketing) {
        this.owner = owner;
        this.party = party;
        this.jumpMarketing = jumpMarketing;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // These three extras are all MoreSettingsActivity receives from this menu.
        bundle.putString("shareSetting", "1");
        bundle.putString("promotionId36", party.getPromotionId36());
        bundle.putString("jump_marketing", jumpMarketing);
        IntentUtils.startActivity(owner.fragment.getActivity(), MoreSettingsActivity.class, bundle);
        // Dismissed after the launch, so the menu is gone when the user comes back.
        DialogUtils.dismissDialog();
    }
}
