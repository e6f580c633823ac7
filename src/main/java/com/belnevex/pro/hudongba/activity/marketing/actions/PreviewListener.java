/*
 * Menu item of a lottery promotion that asks the user to confirm flipping its state, then calls
 * the fragment's updateState.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

/**
 * 抽奖活动管理菜单的开启/关闭：确认后把状态改为相反的一个（"0" 关闭，"1" 开启）
 */
class PreviewListener implements View.OnClickListener {
    final LuckDrawActionListener owner;
    final LuckDrawBean.PromotionListBean promotion;

    PreviewListener(LuckDrawActionListener owner, LuckDrawBean.PromotionListBean promotion) {
        this.owner = owner;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        // The menu dialog is closed before the confirm dialog opens.
        DialogUtils.dismiss();
        // For example, state "0" gives "1", so the open texts show; "1" or any other value gives
        // "0".
        String state = "0".equals(promotion.getState()) ? "1" : "0";
        DialogUtils.showConfirmDialog(owner.fragment.getActivity(),
                "1".equals(state) ? "确定要开启报名吗？" : "确定要关闭报名吗？",
                "1".equals(state) ? "开启后，用户可继续参与抽奖" : "关闭后，用户将无法参与抽奖", "取消", "确定",
                view -> {
                    // state was fixed when the menu item was tapped and is not read again at
                    // confirm time.
                    owner.fragment.updateState(state, promotion);
                    DialogUtils.dismiss();
                });
    }
}
