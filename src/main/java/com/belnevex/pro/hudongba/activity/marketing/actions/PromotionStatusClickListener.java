/*
 * Generalize callback for H5 rows, read from fragment.promotionList by position. Only a row with
 * status "1" reacts, by passing its editUrl to CommonUtils.openUrl with "6". Rows with any other
 * status ignore the tap.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.pro.hudongba.adapter.H5ListAdapter.GeneralizeCallback;

/**
 * 状态为“1”时打开活动的编辑地址
 */
class PromotionStatusClickListener implements GeneralizeCallback {

    final PromotionListFragment2 fragment;

    PromotionStatusClickListener(PromotionListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v, int position) {
        if (fragment.promotionList.get(position).getStatus().equals("1")) {
            CommonUtils.openUrl(fragment.getActivity(), fragment.promotionList.get(position).getEditUrl(), "6");
        }
    }
}
