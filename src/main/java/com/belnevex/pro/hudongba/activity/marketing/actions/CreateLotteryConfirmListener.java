/*
 * Confirm-button handler of the dialog that offers to publish a new activity with the same
 * content. It opens CreationLotteryPartyActivity for the parent's party, passing type "3" and the
 * party's promotionId36, then dismisses the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.publish.CreationLotteryPartyActivity;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class CreateLotteryConfirmListener implements View.OnClickListener {
    /**
     * Through this reference the handler reads the party and, via holder, the fragment whose
     * activity starts the new screen.
     */
    final DuplicatePublishClickListener parent;

    CreateLotteryConfirmListener(DuplicatePublishClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "3");
        bundle.putString("promotionId36", parent.party.getPromotionId36());
        IntentUtils.startActivity(parent.holder.fragment.getActivity(), CreationLotteryPartyActivity.class, bundle);
        DialogUtils.dismissDialog();
    }

}
