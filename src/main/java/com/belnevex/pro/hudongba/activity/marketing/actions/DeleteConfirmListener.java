/*
 * Confirm-button handler for deleting a promotion whose status is "1". PromotionItemClickListener
 * builds it with the row's promotion; on confirm it asks the owning PromotionListFragment to
 * delete that promotion, then closes the confirm dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class DeleteConfirmListener implements View.OnClickListener {
    final PromotionItemClickListener parent;
    final LuckDrawBean.PromotionListBean promotion;

    DeleteConfirmListener(PromotionItemClickListener owner, LuckDrawBean.PromotionListBean item) {
        parent = owner;
        promotion = item;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.deletePromotion(promotion);
        DialogUtils.dismissDialog();
    }
}
