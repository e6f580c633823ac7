/*
 * Data button of the group manage dialog: opens LuckDrawDataActivity for the chosen promotion. It
 * passes only promotionId36, with no type key, then plays the left-in animation through the
 * fragment and closes the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.LuckDrawDataActivity;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class LuckDrawDataListener implements View.OnClickListener {
    final PromotionItemClickListener parent;
    final LuckDrawBean.PromotionListBean promotion;

    LuckDrawDataListener(PromotionItemClickListener owner, LuckDrawBean.PromotionListBean item) {
        parent = owner;
        promotion = item;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("promotionId36", promotion.getPromotionId36());
        IntentUtils.startActivity(parent.fragment.getActivity(), LuckDrawDataActivity.class, bundle);
        parent.fragment.startAnimLeftIn();
        DialogUtils.dismissDialog();
    }
}
