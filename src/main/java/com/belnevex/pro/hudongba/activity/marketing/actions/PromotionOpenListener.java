/*
 * Poster tap handler for the H5 promotion list. The status test uses the bean that the adapter
 * passes, but every other argument comes from fragment.promotionList at that position, so the two
 * must describe the same row. Status 1, 2 or 9 goes to openPromotionWithStatus with the bean's
 * status; any other status goes to openPromotionPage with "2".
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.pro.hudongba.adapter.H5ListAdapter.PosterCallback;
import com.belnevex.pro.hudongba.entity.SignUpBean;

/**
 * 点击列表内容，按活动状态打开推广页面
 */
class PromotionOpenListener implements PosterCallback {

    final PromotionListFragment2 fragment;

    PromotionOpenListener(PromotionListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v, int position, SignUpBean.PromotionListBean bean) {
        // This is the same status split as PromotionItemClickListener4.openPromotion.
        if (bean.getStatus().equals("1") || bean.getStatus().equals("2") || bean.getStatus().equals("9")) {
            CommonUtils.openPromotionWithStatus(fragment.getActivity(), fragment.promotionList.get(position).getPromotionUrl(), "", fragment.promotionList.get(position).getTitle(), fragment.promotionList.get(position).getPromotionId36(), fragment.promotionList.get(position).getPromotionUrl(), fragment.promotionList.get(position).getEditUrl(), bean.getStatus());
        } else {
            CommonUtils.openPromotionPage(fragment.getActivity(), fragment.promotionList.get(position).getPromotionUrl(), "2", fragment.promotionList.get(position).getTitle(), fragment.promotionList.get(position).getPromotionId36(), fragment.promotionList.get(position).getPromotionUrl(), fragment.promotionList.get(position).getEditUrl());
        }
    }
}
