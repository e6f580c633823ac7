/*
 * Opens DistributionUsersDataActivity for one promotion when its distribution area is tapped,
 * passing the item's promotionId36 under the key "promotionId36".
 */
package com.belnevex.pro.hudongba.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.DistributionUsersDataActivity;
import com.belnevex.pro.hudongba.entity.AllPartyDataEntity.PartyListBean;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class DistributionClickListener implements View.OnClickListener {
    final MarketingListAdapter adapter;
    final PartyListBean bean;

    DistributionClickListener(MarketingListAdapter adapter, PartyListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Bundle mBundle = new Bundle();
        mBundle.putString("promotionId36", bean.getPromotionId36());
        // The adapter's context is cast to Activity, so the adapter must be created with an
        // Activity or this throws ClassCastException.
        IntentUtils.startActivity((Activity) this.adapter.mContext, DistributionUsersDataActivity.class, mBundle);
    }
}
