/*
 * Open/close button of the group manage dialog. It closes that dialog and shows a confirmation
 * chosen by the promotion's current state, handing itself to the confirm listener, which sends the
 * new state through the fragment.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class ToggleStateListener implements View.OnClickListener {
    final PromotionItemClickListener parent;
    final LuckDrawBean.PromotionListBean promotion;

    ToggleStateListener(PromotionItemClickListener owner, LuckDrawBean.PromotionListBean item) {
        parent = owner;
        promotion = item;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog();
        // State "0" leads to EnableConfirmListener, which sends "1". Any other value, for example
        // "2", is treated like "1": it offers closing, and DisableConfirmListener sends "0".
        // getState must not return null.
        if (promotion.getState().equals("0")) {
            DialogUtils.showConfirmDialog(parent.fragment.getActivity(), "确定要开启拼团活动吗？",
                    "开启后，用户可继续参与活动", "取消", "确定", new EnableConfirmListener(this));
        } else {
            DialogUtils.showConfirmDialog(parent.fragment.getActivity(), "确定要关闭拼团活动吗？",
                    "关闭后，用户将无法参与活动", "取消", "确定", new DisableConfirmListener(this));
        }
    }
}
