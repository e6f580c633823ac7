/*
 * Opens CreationFormPartyActivity for an existing party, passing type "2" and its promotionId36 in
 * a Bundle, then dismisses the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.publish.CreationFormPartyActivity;
import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class EditPartyFormClickListener implements View.OnClickListener {

    final MarketingAdapter owner;
    final AllPartyDataEntity.PartyListBean party;

    EditPartyFormClickListener(MarketingAdapter owner, AllPartyDataEntity.PartyListBean party) {
        this.owner = owner;
        this.party = party;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // ConfirmCopyPartyListener opens the same activity with type "3" and can add a scene key;
        // here only type "2" and promotionId36 are sent, never a scene.
        bundle.putString("type", "2");
        bundle.putString("promotionId36", party.getPromotionId36());
        IntentUtils.startActivity(owner.fragment.getActivity(),
                CreationFormPartyActivity.class, bundle);
        DialogUtils.dismissDialog();
    }
}
