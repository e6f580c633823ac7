/*
 * Opens FissionDataActivity for the tapped promotion, passing promotionId36 and, when it has a
 * value, joinSuccessType.
 */
package com.belnevex.pro.hudongba.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.pro.hudongba.activity.marketing.FissionDataActivity;
import com.belnevex.pro.hudongba.entity.AllPartyDataEntity.PartyListBean;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class FissionClickListener implements View.OnClickListener {
    final MarketingListAdapter adapter;
    final PartyListBean bean;

    FissionClickListener(MarketingListAdapter adapter, PartyListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Bundle mBundle = new Bundle();
        mBundle.putString("promotionId36", bean.getPromotionId36());
        // The key is added only for non-empty values, so the opened screen finds it absent rather
        // than empty.
        if (CommonUtils.isNotEmpty(bean.getJoinSuccessType())) {
            mBundle.putString("joinSuccessType", bean.getJoinSuccessType());
        }
        // As for the distribution screen, mContext must be an Activity for this cast to succeed.
        IntentUtils.startActivity((Activity) this.adapter.mContext, FissionDataActivity.class, mBundle);
    }
}
