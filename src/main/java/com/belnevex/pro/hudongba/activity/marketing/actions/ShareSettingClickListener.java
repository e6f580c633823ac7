/*
 * Opens MoreSettingsActivity for the party, passing shareSetting "1", its promotionId36 and shape
 * "0" in a Bundle, then dismisses the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.MoreSettingsActivity;
import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class ShareSettingClickListener implements View.OnClickListener {

    final MarketingAdapter owner;
    final AllPartyDataEntity.PartyListBean party;

    ShareSettingClickListener(MarketingAdapter owner, AllPartyDataEntity.PartyListBean party) {
        this.owner = owner;
        this.party = party;
    }


    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("shareSetting", "1");
        bundle.putString("promotionId36", party.getPromotionId36());
        // This key is the only difference from ShareSettingMarketingListener, which sends
        // jump_marketing "4" here, with the other keys the same.
        bundle.putString("shape", "0");
        IntentUtils.startActivity(owner.fragment.getActivity(), MoreSettingsActivity.class, bundle);
        DialogUtils.dismissDialog();
    }
}
