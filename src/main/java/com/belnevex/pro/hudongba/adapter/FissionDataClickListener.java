/*
 * Opens FissionDataActivity for a MarketingListAdapter2 row's promotion, passing its id and
 * join-success type as Bundle strings.
 */
package com.belnevex.pro.hudongba.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.FissionDataActivity;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class FissionDataClickListener implements View.OnClickListener{
    final MarketingListAdapter2 adapter;
    final LuckDrawBean.PromotionListBean bean;

    FissionDataClickListener(MarketingListAdapter2 adapter, LuckDrawBean.PromotionListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Both values come from the bean captured when the row was last bound, not from a fresh
        // read of the list.
        bundle.putString("promotionId36", bean.getPromotionId36());
        bundle.putString("joinSuccessType", bean.getJoinSuccessType());
        // The cast to Activity requires the adapter to have been constructed with an Activity
        // context.
        IntentUtils.startActivity((Activity) adapter.mContext, FissionDataActivity.class, bundle);
    }
}
