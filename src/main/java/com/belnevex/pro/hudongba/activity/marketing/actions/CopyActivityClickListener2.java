/*
 * Handles the copy entry of the activity management menu. It closes the menu, then asks the user
 * to confirm publishing a new activity with the same content. It passes itself on so the confirm
 * step can reach both the fragment and the promotion.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.SignUpBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class CopyActivityClickListener2 implements View.OnClickListener {
    final PromotionItemClickListener3 parent;
    final SignUpBean.PromotionListBean promotion;

    CopyActivityClickListener2(PromotionItemClickListener3 parent, SignUpBean.PromotionListBean promotion) {
        this.parent = parent;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismiss();
        DialogUtils.showConfirmDialog(parent.fragment.getActivity(), "以相同内容发布一个新活动，\n确定吗？", "", "取消", "确定", new CopyConfirmClickListener(this));
    }
}
