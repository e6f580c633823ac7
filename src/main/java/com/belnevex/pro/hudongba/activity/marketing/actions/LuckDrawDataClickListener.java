/*
 * Handles the draw data option of an item's manage dialog. It opens LuckDrawDataActivity with the
 * captured bean's promotionId36 as its only extra, plays the fragment's left-in animation and
 * closes the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.LuckDrawDataActivity;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class LuckDrawDataClickListener implements View.OnClickListener {

    final ItemMenuClickListener owner;
    final LuckDrawBean.PromotionListBean bean;

    LuckDrawDataClickListener(ItemMenuClickListener itemMenuClickListener, LuckDrawBean.PromotionListBean promotionListBean) {
        this.owner = itemMenuClickListener;
        this.bean = promotionListBean;
    }

    @Override
    public void onClick(View v) { // '抽奖数据'选项
        Bundle bundle = new Bundle();
        bundle.putString("promotionId36", bean.getPromotionId36());
        IntentUtils.startActivity(owner.fragment.getActivity(), LuckDrawDataActivity.class, bundle);
        owner.fragment.startAnimLeftIn();
        // The dialog is closed after the activity starts, as in the other navigation options of
        // the same dialog.
        DialogUtils.dismissDialog();
    }
}
