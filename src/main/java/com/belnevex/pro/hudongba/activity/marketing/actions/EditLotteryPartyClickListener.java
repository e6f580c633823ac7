/*
 * Opens CreationLotteryPartyActivity for an existing party, passing type "2" and the party's
 * promotionId36 in a Bundle, then dismisses the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.publish.CreationLotteryPartyActivity;
import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class EditLotteryPartyClickListener implements View.OnClickListener {

    final MarketingAdapter owner;
    final AllPartyDataEntity.PartyListBean party;

    EditLotteryPartyClickListener(MarketingAdapter owner, AllPartyDataEntity.PartyListBean party) {
        this.owner = owner;
        this.party = party;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The type and promotionId36 keys and values match EditPartyFormClickListener exactly;
        // only the target activity differs, CreationLotteryPartyActivity here against
        // CreationFormPartyActivity there.
        bundle.putString("type", "2");
        bundle.putString("promotionId36", party.getPromotionId36());
        IntentUtils.startActivity(owner.fragment.getActivity(), CreationLotteryPartyActivity.class, bundle);
        DialogUtils.dismissDialog();
    }
}
