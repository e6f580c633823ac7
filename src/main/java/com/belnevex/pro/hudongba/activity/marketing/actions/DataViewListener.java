/*
 * Click handler for the data entry of the lottery manage dialog. It opens LuckDrawDataActivity for
 * the bound promotion, passing its promotionId36 in a Bundle, and then closes the shared dialog.
 * The owning LuckDrawActionListener supplies the fragment whose activity starts the new screen.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.LuckDrawDataActivity;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class DataViewListener implements View.OnClickListener {

    final LuckDrawActionListener owner;
    final LuckDrawBean.PromotionListBean promotion;

    DataViewListener(LuckDrawActionListener owner, LuckDrawBean.PromotionListBean promotion) {
        this.owner = owner;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("promotionId36", promotion.getPromotionId36());
        IntentUtils.startActivity(owner.fragment.getActivity(), LuckDrawDataActivity.class, bundle);
        // Dismiss after the start call, as the other manage-dialog entries do.
        DialogUtils.dismiss();
    }
}
