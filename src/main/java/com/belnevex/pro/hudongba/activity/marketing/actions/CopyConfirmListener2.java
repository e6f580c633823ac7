package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

/**
 * The copy starts CreationGroupPartyActivity with type "3" and the id of the bean held by the
 * outer CopyActivityClickListener.
 */
class CopyConfirmListener2 implements View.OnClickListener {

    final CopyActivityClickListener owner;

    CopyConfirmListener2(CopyActivityClickListener copyActivityClickListener) {
        this.owner = copyActivityClickListener;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "3");
        bundle.putString("promotionId36", owner.bean.getPromotionId36());
        owner.owner.fragment.openGroupEditor(bundle);
        owner.owner.fragment.startAnimLeftIn();
        DialogUtils.dismissDialog();
    }

}
