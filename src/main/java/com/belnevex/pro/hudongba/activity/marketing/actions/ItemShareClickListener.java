/*
 * Adapter share callback for a list row. It opens MoreSettingsActivity for that row's promotion
 * with the same three extras that ShareSettingsClickListener sends from the management menu:
 * shareSetting "1", promotionId36 and shape "0". No dialog is open on this path, so nothing is
 * dismissed.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.MoreSettingsActivity;
import com.belnevex.pro.hudongba.adapter.H5ListAdapter;
import com.belnevex.pro.hudongba.entity.SignUpBean;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class ItemShareClickListener implements H5ListAdapter.ShareCallback {
    final PromotionListFragment2 fragment;

    ItemShareClickListener(PromotionListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v, int groupPosition, SignUpBean.PromotionListBean promotion) {
        Bundle bundle = new Bundle();
        bundle.putString("shareSetting", "1");
        bundle.putString("promotionId36", promotion.getPromotionId36());
        bundle.putString("shape", "0");
        IntentUtils.startActivity(fragment.getActivity(), MoreSettingsActivity.class, bundle);
    }
}
