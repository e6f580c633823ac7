/*
 * Menu action that opens MoreSettingsActivity for the held promotion and then dismisses the menu
 * dialog. It passes shareSetting "1", the promotionId36 and jump_marketing "4", the same extras
 * PromotionItemActionListener sends for rows whose status is not "1".
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.MoreSettingsActivity;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class SettingsClickListener implements View.OnClickListener {
    final FormItemClickListener owner;
    final LuckDrawBean.PromotionListBean promotion;

    SettingsClickListener(FormItemClickListener owner, LuckDrawBean.PromotionListBean promotion) {
        this.owner = owner;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("shareSetting", "1");
        bundle.putString("promotionId36", promotion.getPromotionId36());
        bundle.putString("jump_marketing", "4");
        // The context comes from the FormItemClickListener's fragment, which must still be
        // attached when the click arrives.
        IntentUtils.startActivity(owner.fragment.getActivity(), MoreSettingsActivity.class,
                bundle);
        DialogUtils.dismissDialog();
    }
}
