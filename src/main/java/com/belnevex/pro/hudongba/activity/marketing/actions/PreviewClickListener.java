/*
 * Handles the secondary button of a form list row, looking up the row in fragment.promotions by
 * position.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.publish.CreationFormPartyActivity;
import com.belnevex.pro.hudongba.adapter.MarketingFormListAdapter;
import com.belnevex.pro.hudongba.utils.IntentUtils;

/**
 * 表单列表一行的“编辑”：只有待发布（status "1"）的显示，打开表单编辑页（type "4"）
 */
class PreviewClickListener implements MarketingFormListAdapter.SecondaryClickListener {
    final MarketingFormFragment fragment;

    PreviewClickListener(MarketingFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v, int position) {
        // position must index fragment.promotions in the order the adapter shows it; a tap on any
        // row whose status is not "1" does nothing.
        if ("1".equals(fragment.promotions.get(position).getStatus())) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "4");
            bundle.putString("promotionId36", fragment.promotions.get(position).getPromotionId36());
            IntentUtils.startActivity(fragment.getActivity(), CreationFormPartyActivity.class, bundle);
        }
    }
}
