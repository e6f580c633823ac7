/*
 * Menu action for deleting a promotion: it dismisses the menu dialog and shows a confirm dialog
 * warning that deletion cannot be undone. Its confirm button gets a DeleteConfirmListener2, which
 * performs the delete through the fragment.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class DeletePromotionClickListener implements View.OnClickListener {
    final FormItemClickListener owner;
    final LuckDrawBean.PromotionListBean promotion;

    DeletePromotionClickListener(FormItemClickListener owner,
                                 LuckDrawBean.PromotionListBean promotion) {
        this.owner = owner;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog();
        DialogUtils.showConfirmDialog(owner.fragment.getActivity(), "确定删除活动？", "删除后将不可恢复，你确定继续删除吗？", "取消", "确定",
                new DeleteConfirmListener2(this));
    }
}
