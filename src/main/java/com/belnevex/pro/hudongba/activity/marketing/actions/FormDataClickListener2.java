/*
 * Handles the form data entry of the management menu. It starts FormDataActivity for the chosen
 * promotion, then closes the menu.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.FormDataActivity;
import com.belnevex.pro.hudongba.entity.SignUpBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class FormDataClickListener2 implements View.OnClickListener {
    final PromotionItemClickListener3 parent;
    final SignUpBean.PromotionListBean promotion;

    FormDataClickListener2(PromotionItemClickListener3 parent, SignUpBean.PromotionListBean promotion) {
        this.parent = parent;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        // FormDataActivity receives two extras: promotionId36, which identifies the promotion, and
        // from, set to h5. Any screen that reads these keys must use the same names.
        Bundle bundle = new Bundle();
        bundle.putString("promotionId36", promotion.getPromotionId36());
        bundle.putString("from", "h5");
        IntentUtils.startActivity(parent.fragment.getActivity(), FormDataActivity.class, bundle);
        DialogUtils.dismiss();
    }
}
