package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

/**
 * Manage-dialog action that opens the group-buy editor on the selected promotion.
 */
class EditGroupPartyListener implements View.OnClickListener {
    final PromotionItemClickListener parent;
    final LuckDrawBean.PromotionListBean promotion;

    EditGroupPartyListener(PromotionItemClickListener owner, LuckDrawBean.PromotionListBean item) {
        parent = owner;
        promotion = item;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Type "2" marks this launch as an edit. CopyConfirmListener opens the same activity with
        // "3" to copy instead.
        bundle.putString("type", "2");
        bundle.putString("promotionId36", promotion.getPromotionId36());
        parent.fragment.openGroupEditor(bundle);
        // Launch, transition animation, then dismissal: the same order as the other manage
        // actions.
        parent.fragment.startAnimLeftIn();
        DialogUtils.dismissDialog();
    }
}
