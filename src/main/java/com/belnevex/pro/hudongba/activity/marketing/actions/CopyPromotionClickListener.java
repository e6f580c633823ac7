/*
 * Menu action that dismisses the menu dialog and shows a confirm dialog asking whether to publish
 * a new activity with the same content; its confirm button gets a ConfirmCopyClickListener that
 * reads this object's promotion and owner.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class CopyPromotionClickListener implements View.OnClickListener {
    final FormItemClickListener owner;
    final LuckDrawBean.PromotionListBean promotion;

    CopyPromotionClickListener(FormItemClickListener owner, LuckDrawBean.PromotionListBean promotion) {
        this.owner = owner;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog();
        DialogUtils.showConfirmDialog(owner.fragment.getActivity(), "以相同内容发布一个新活动，\n确定吗？", "", "取消", "确定",
                new ConfirmCopyClickListener(this));
    }
}
