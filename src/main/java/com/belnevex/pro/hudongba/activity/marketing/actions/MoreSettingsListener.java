/*
 * Settings button of the group manage dialog: opens MoreSettingsActivity with the promotion's
 * promotionId36 plus the fixed flags shareSetting "1" and jump_marketing "3". It then animates and
 * closes the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.MoreSettingsActivity;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class MoreSettingsListener implements View.OnClickListener {
    final PromotionItemClickListener parent;
    final LuckDrawBean.PromotionListBean promotion;

    MoreSettingsListener(PromotionItemClickListener owner, LuckDrawBean.PromotionListBean item) {
        parent = owner;
        promotion = item;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The flag values are put as strings, so the receiving screen must read them with
        // getString.
        bundle.putString("shareSetting", "1");
        bundle.putString("promotionId36", promotion.getPromotionId36());
        bundle.putString("jump_marketing", "3");
        IntentUtils.startActivity(parent.fragment.getActivity(), MoreSettingsActivity.class, bundle);
        parent.fragment.startAnimLeftIn();
        DialogUtils.dismissDialog();
    }
}
