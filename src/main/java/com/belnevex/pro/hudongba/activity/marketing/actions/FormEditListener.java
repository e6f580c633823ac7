/*
 * Edit button of the form manage dialog: opens CreationFormPartyActivity with type "2" and the
 * promotion's promotionId36, then closes the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.publish.CreationFormPartyActivity;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class FormEditListener implements View.OnClickListener {
    final FormItemClickListener parent;
    final LuckDrawBean.PromotionListBean promotion;

    FormEditListener(FormItemClickListener owner, LuckDrawBean.PromotionListBean item) {
        parent = owner;
        promotion = item;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "2");
        bundle.putString("promotionId36", promotion.getPromotionId36());
        // Unlike EditGroupPartyListener, this path does not call startAnimLeftIn before closing
        // the dialog.
        IntentUtils.startActivity(parent.fragment.getActivity(), CreationFormPartyActivity.class, bundle);
        DialogUtils.dismissDialog();
    }
}
