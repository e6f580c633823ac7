/*
 * Management menu entry for putting a promotion up or taking it down. It closes the menu, then
 * picks a prompt from the current state. State "0" leads to PublishConfirmClickListener, which
 * sends "1". Any other state leads to TakeDownConfirmClickListener, which sends "0", after a
 * warning that participants will lose access.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.SignUpBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class ToggleStatusClickListener implements View.OnClickListener {
    final PromotionItemClickListener3 parent;
    final SignUpBean.PromotionListBean promotion;

    ToggleStatusClickListener(PromotionItemClickListener3 parent, SignUpBean.PromotionListBean promotion) {
        this.parent = parent;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismiss();
        if (promotion.getState().equals("0")) {
            DialogUtils.showConfirmDialog(parent.fragment.getActivity(), "确定要上架活动吗？", "", "取消", "确定",
                    new PublishConfirmClickListener(this));
        } else {
            DialogUtils.showConfirmDialog(parent.fragment.getActivity(), "确定下架活动？", "活动下架后，参与者将无法继续访问", "取消", "确定",
                    new TakeDownConfirmClickListener(this));
        }
    }
}
