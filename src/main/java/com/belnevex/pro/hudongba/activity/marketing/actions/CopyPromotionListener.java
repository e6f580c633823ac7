/*
 * Handles the copy button of the promotion manage dialog. It closes the current dialog and asks
 * for confirmation, handing itself to CopyConfirmListener so the confirm step can read the
 * promotion and reach the fragment.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class CopyPromotionListener implements View.OnClickListener {
    final PromotionItemClickListener parent;
    final LuckDrawBean.PromotionListBean promotion;

    CopyPromotionListener(PromotionItemClickListener owner, LuckDrawBean.PromotionListBean item) {
        parent = owner;
        promotion = item;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog();
        DialogUtils.showConfirmDialog(parent.fragment.getActivity(),
                "以相同内容发布一个新活动，\n确定吗？", "", "取消", "确定", new CopyConfirmListener(this));
    }
}
