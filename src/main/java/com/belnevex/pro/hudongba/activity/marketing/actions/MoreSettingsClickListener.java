/*
 * Handles the more settings option of an item's manage dialog. It opens MoreSettingsActivity for
 * the captured bean, then plays the left-in animation and closes the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.MoreSettingsActivity;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class MoreSettingsClickListener implements View.OnClickListener {

    final ItemMenuClickListener owner;
    final LuckDrawBean.PromotionListBean bean;

    MoreSettingsClickListener(ItemMenuClickListener itemMenuClickListener, LuckDrawBean.PromotionListBean promotionListBean) {
        this.owner = itemMenuClickListener;
        this.bean = promotionListBean;
    }

    @Override
    public void onClick(View v) { // 更多设置
        Bundle bundle = new Bundle();
        // shareSetting "1" and jump_marketing "3" are fixed here. PartyItemClickListener opens the
        // same activity with jump_marketing "-1" and also sends promotionTypeCode.
        bundle.putString("shareSetting", "1");
        bundle.putString("promotionId36", bean.getPromotionId36());
        bundle.putString("jump_marketing", "3");
        IntentUtils.startActivity(owner.fragment.getActivity(), MoreSettingsActivity.class, bundle);
        owner.fragment.startAnimLeftIn();
        DialogUtils.dismissDialog();
    }
}
