/*
 * Dismisses the menu dialog and asks for confirmation. On confirm, it opens
 * CreationLotteryPartyActivity with type "3" and the promotion's promotionId36, then dismisses the
 * confirmation. The promotion is fixed at construction, so the id is always that of the row the
 * menu was built for. The activity is reached through owner.fragment.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.publish.CreationLotteryPartyActivity;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

/**
 * 抽奖活动管理菜单的“复制活动”：确认后以同样的内容打开抽奖编辑页（type "3"）
 */
class ApplyApprovalListener implements View.OnClickListener {
    final LuckDrawActionListener owner;
    final LuckDrawBean.PromotionListBean promotion;

    ApplyApprovalListener(LuckDrawActionListener owner, LuckDrawBean.PromotionListBean promotion) {
        this.owner = owner;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismiss();
        // Cancel has no handler here, and only the confirm button opens the editor.
        DialogUtils.showConfirmDialog(owner.fragment.getActivity(), "以相同内容发布一个新活动，\n确定吗？", "", "取消", "确定",
                view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "3");
                    bundle.putString("promotionId36", promotion.getPromotionId36());
                    IntentUtils.startActivity(owner.fragment.getActivity(), CreationLotteryPartyActivity.class, bundle);
                    DialogUtils.dismiss();
                });
    }
}
