/*
 * Menu action that opens FormDataActivity for the held promotion, passing its promotionId36 and
 * from set to "form", then dismisses the menu dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.FormDataActivity;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class FormDataClickListener implements View.OnClickListener {
    final FormItemClickListener owner;
    final LuckDrawBean.PromotionListBean promotion;

    FormDataClickListener(FormItemClickListener owner, LuckDrawBean.PromotionListBean promotion) {
        this.owner = owner;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("promotionId36", promotion.getPromotionId36());
        bundle.putString("from", "form");
        // The context comes from the fragment of the FormItemClickListener that built this
        // listener; Fragment.getActivity returns null if that fragment is detached.
        IntentUtils.startActivity(owner.fragment.getActivity(), FormDataActivity.class, bundle);
        DialogUtils.dismissDialog();
    }
}
