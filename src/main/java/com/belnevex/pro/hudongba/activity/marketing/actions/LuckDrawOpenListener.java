/*
 * Opens LuckDrawDataActivity for one party, keyed by its promotionId36, using the activity of the
 * fragment held by holder, then dismisses the open dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.LuckDrawDataActivity;
import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class LuckDrawOpenListener implements View.OnClickListener {
    final PartyOperationClickListener holder;
    final AllPartyDataEntity.PartyListBean party;

    LuckDrawOpenListener(PartyOperationClickListener holder, AllPartyDataEntity.PartyListBean party) {
        this.holder = holder;
        this.party = party;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // promotionId36 is the only extra passed to the opened screen.
        bundle.putString("promotionId36", party.getPromotionId36());
        IntentUtils.startActivity(holder.fragment.getActivity(), LuckDrawDataActivity.class, bundle);
        // The dismiss comes after the start request, so the dialog is closed on the same click
        // that opens the data screen.
        DialogUtils.dismissDialog();
    }

}
