/*
 * Delete entry of the lottery menu. It closes the menu, then asks for confirmation; only 确定
 * reaches DeleteLuckDrawListener, which gets the same owner and promotion.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

/**
 * 抽奖活动管理菜单的“删除活动”：确认后删除
 */
class RegistrationStateListener implements View.OnClickListener {
    final LuckDrawActionListener owner;
    final LuckDrawBean.PromotionListBean promotion;

    RegistrationStateListener(LuckDrawActionListener owner, LuckDrawBean.PromotionListBean promotion) {
        this.owner = owner;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismiss();
        // The dialog uses the owner fragment's activity, so the fragment must still be attached.
        DialogUtils.showConfirmDialog(owner.fragment.getActivity(), "确定删除活动？", "删除后将不可恢复，你确定继续删除吗？",
                "取消", "确定", new DeleteLuckDrawListener(owner, promotion));
    }
}
