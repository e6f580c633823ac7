/*
 * Opens FormDataActivity for the party, passing its promotionId36 and from="form" in a Bundle,
 * then dismisses the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.FormDataActivity;
import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class ViewPartyFormDataListener implements View.OnClickListener {

    final MarketingAdapter owner;
    final AllPartyDataEntity.PartyListBean party;

    ViewPartyFormDataListener(MarketingAdapter owner, AllPartyDataEntity.PartyListBean party) {
        this.owner = owner;
        this.party = party;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("promotionId36", party.getPromotionId36());
        // This value is the only difference from ViewH5DataListener, which sends from="h5" to the
        // same activity with the same promotionId36 key.
        bundle.putString("from", "form");
        IntentUtils.startActivity(owner.fragment.getActivity(), FormDataActivity.class, bundle);
        DialogUtils.dismissDialog();
    }
}
