/*
 * Handles the delete option of an item's manage dialog. It closes that dialog and shows a
 * confirmation warning that the deletion cannot be undone. DeleteGroupConfirmListener2 performs
 * the delete only if the user confirms.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class DeleteGroupPartyListener implements View.OnClickListener {

    final ItemMenuClickListener owner;
    final LuckDrawBean.PromotionListBean bean;

    DeleteGroupPartyListener(ItemMenuClickListener itemMenuClickListener, LuckDrawBean.PromotionListBean promotionListBean) {
        this.owner = itemMenuClickListener;
        this.bean = promotionListBean;
    }

    @Override
    public void onClick(View v) { // '删除拼团'
        DialogUtils.dismissDialog();
        DialogUtils.showConfirmDialog(owner.fragment.getActivity(), "确定删除拼团活动？",
                "删除后将不可恢复，你确定继续删除吗？", "取消", "确定", new DeleteGroupConfirmListener2(this));
    }
}
