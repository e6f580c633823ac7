/*
 * Handles the copy option of an item's manage dialog. It closes that dialog and asks for
 * confirmation, passing this listener to CopyConfirmListener2 so the confirm step can reach both
 * the item bean and the fragment.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class CopyActivityClickListener implements View.OnClickListener {

    final ItemMenuClickListener owner;
    final LuckDrawBean.PromotionListBean bean;

    CopyActivityClickListener(ItemMenuClickListener itemMenuClickListener, LuckDrawBean.PromotionListBean promotionListBean) {
        this.owner = itemMenuClickListener;
        this.bean = promotionListBean;
    }

    @Override
    public void onClick(View v) { // '拷贝活动'
        DialogUtils.dismissDialog();
        DialogUtils.showConfirmDialog(owner.fragment.getActivity(), "以相同内容发布一个新活动，\n确定吗？", "", "取消",
                "确定", new CopyConfirmListener2(this));
    }

}
