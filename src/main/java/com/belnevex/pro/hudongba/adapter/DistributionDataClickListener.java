/*
 * Opens DistributionUsersDataActivity for the promotion shown in a MarketingListAdapter2 row,
 * passing its id in a Bundle under the key "promotionId36".
 */
package com.belnevex.pro.hudongba.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.DistributionUsersDataActivity;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class DistributionDataClickListener implements View.OnClickListener{
    final MarketingListAdapter2 adapter;
    final LuckDrawBean.PromotionListBean bean;

    DistributionDataClickListener(MarketingListAdapter2 adapter, LuckDrawBean.PromotionListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }


    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("promotionId36", bean.getPromotionId36());
        // mContext is cast to Activity, so the adapter must have been built with an Activity as
        // its Context or this throws ClassCastException.
        IntentUtils.startActivity((Activity) adapter.mContext, DistributionUsersDataActivity.class, bundle);
    }
}
