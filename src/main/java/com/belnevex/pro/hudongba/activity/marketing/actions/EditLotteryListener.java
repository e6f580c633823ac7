/*
 * Edit entry of the lottery manage dialog. It opens CreationLotteryPartyActivity with type "2" and
 * the promotion's promotionId36, then dismisses the dialog. Like the other dialog listeners, it
 * holds its owner and a bean that LuckDrawActionListener fixes when it builds the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.publish.CreationLotteryPartyActivity;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class EditLotteryListener implements View.OnClickListener {

    final LuckDrawActionListener owner;
    final LuckDrawBean.PromotionListBean promotion;

    EditLotteryListener(LuckDrawActionListener owner, LuckDrawBean.PromotionListBean promotion) {
        this.owner = owner;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The type is stored as a String, so reading it back with Bundle.getInt would return the
        // default instead.
        bundle.putString("type", "2");
        bundle.putString("promotionId36", promotion.getPromotionId36());
        IntentUtils.startActivity(owner.fragment.getActivity(), CreationLotteryPartyActivity.class, bundle);
        DialogUtils.dismiss();
    }
}
