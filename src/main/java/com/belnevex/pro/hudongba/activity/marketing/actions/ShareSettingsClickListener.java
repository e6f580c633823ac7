/*
 * Management menu entry that opens MoreSettingsActivity for the promotion, then closes the menu.
 * It sends the same extras as ItemShareClickListener: shareSetting "1", promotionId36 and shape
 * "0". A change to these keys must be made in both places to keep the two entry points consistent.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.MoreSettingsActivity;
import com.belnevex.pro.hudongba.entity.SignUpBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class ShareSettingsClickListener implements View.OnClickListener {
    final PromotionItemClickListener3 parent;
    final SignUpBean.PromotionListBean promotion;

    ShareSettingsClickListener(PromotionItemClickListener3 parent, SignUpBean.PromotionListBean promotion) {
        this.parent = parent;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("shareSetting", "1");
        bundle.putString("promotionId36", promotion.getPromotionId36());
        bundle.putString("shape", "0");
        IntentUtils.startActivity(parent.fragment.getActivity(), MoreSettingsActivity.class, bundle);
        DialogUtils.dismiss();
    }
}
