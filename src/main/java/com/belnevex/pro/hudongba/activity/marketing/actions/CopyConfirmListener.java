package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

/**
 * Confirms a copy. It reaches the promotion and the fragment through the CopyPromotionListener
 * chain.
 */
class CopyConfirmListener implements View.OnClickListener {
    final CopyPromotionListener parent;

    CopyConfirmListener(CopyPromotionListener owner) {
        parent = owner;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Type "3" opens the group-buy editor to publish a new activity with this promotion's
        // content. Editing uses "2".
        bundle.putString("type", "3");
        bundle.putString("promotionId36", parent.promotion.getPromotionId36());
        parent.parent.fragment.openGroupEditor(bundle);
        parent.parent.fragment.startAnimLeftIn();
        DialogUtils.dismissDialog();
    }
}
