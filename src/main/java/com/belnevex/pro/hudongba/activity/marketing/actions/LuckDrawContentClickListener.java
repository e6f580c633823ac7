/*
 * Lottery row callback that opens MoreSettingsActivity with a bundle naming the promotion by its
 * promotionId36 and asking for the share settings.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.MoreSettingsActivity;
import com.belnevex.pro.hudongba.adapter.LotteryListAdapter;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.IntentUtils;

/**
 * 抽奖列表一行的分享区：打开该活动的分享设置（jump_marketing "2"）
 */
class LuckDrawContentClickListener implements LotteryListAdapter.PosterCallback {
    final LuckDrawFragment fragment;

    LuckDrawContentClickListener(LuckDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view, int position, LuckDrawBean.PromotionListBean item) {
        Bundle bundle = new Bundle();
        // The group-buy list opens the same activity with the same keys, except that it passes
        // jump_marketing "3" instead of "2".
        bundle.putString("shareSetting", "1");
        bundle.putString("promotionId36", item.getPromotionId36());
        bundle.putString("jump_marketing", "2");
        IntentUtils.startActivity(fragment.getActivity(), MoreSettingsActivity.class, bundle);
    }
}
