package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

/**
 * Manage-dialog action that opens CreationGroupPartyActivity with type "2". The copy path passes
 * "3", and the list-item button passes "4".
 */
class CreateGroupPartyListener implements View.OnClickListener {

    final ItemMenuClickListener owner;
    final LuckDrawBean.PromotionListBean bean;

    CreateGroupPartyListener(ItemMenuClickListener itemMenuClickListener, LuckDrawBean.PromotionListBean promotionListBean) {
        this.owner = itemMenuClickListener;
        this.bean = promotionListBean;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "2");
        bundle.putString("promotionId36", bean.getPromotionId36());
        owner.fragment.openGroupEditor(bundle);
        owner.fragment.startAnimLeftIn();
        DialogUtils.dismissDialog();
    }
}
