/*
 * Confirm action for deleting a status "1" item, built by ItemMenuClickListener. It hands the bean
 * captured when the dialog was created to the fragment's deletePromotion, then closes the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class DeletePartyConfirmListener implements View.OnClickListener {

    final ItemMenuClickListener owner;
    final LuckDrawBean.PromotionListBean bean;

    DeletePartyConfirmListener(ItemMenuClickListener itemMenuClickListener, LuckDrawBean.PromotionListBean promotionListBean) {
        this.owner = itemMenuClickListener;
        this.bean = promotionListBean;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.deletePromotion(bean);
        DialogUtils.dismissDialog();
    }
}
