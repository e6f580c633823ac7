/*
 * Share-settings entry of the lottery manage dialog. It opens MoreSettingsActivity with
 * shareSetting "1", the promotion's promotionId36 and jump_marketing "2", and then dismisses the
 * dialog. The bean and the owner's fragment are fixed when LuckDrawActionListener builds the
 * dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.MoreSettingsActivity;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class ShareSettingsListener implements View.OnClickListener {

    final LuckDrawActionListener owner;
    final LuckDrawBean.PromotionListBean promotion;

    ShareSettingsListener(LuckDrawActionListener owner, LuckDrawBean.PromotionListBean promotion) {
        this.owner = owner;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("shareSetting", "1");
        bundle.putString("promotionId36", promotion.getPromotionId36());
        // All three extras are stored as Strings, so Bundle.getInt would not read them back.
        bundle.putString("jump_marketing", "2");
        IntentUtils.startActivity(owner.fragment.getActivity(), MoreSettingsActivity.class, bundle);
        DialogUtils.dismiss();

    }
}
