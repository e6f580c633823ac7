/*
 * Row click handler for the H5 promotion list. onItemClick casts the adapter's value to
 * SignUpBean.PromotionListBean and calls openPromotion, which reads every field, status included,
 * from fragment.promotionList by position rather than from that bean. Status 1, 2 or 9 opens
 * through openPromotionWithStatus with an empty second argument and the status; any other status
 * uses openPromotionPage with "2".
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.pro.hudongba.entity.SignUpBean;

/**
 * 列表项点击，按活动状态打开推广页面
 */
class PromotionItemClickListener4 implements BaseRecyclerAdapter.OnItemClickListener {

    final PromotionListFragment2 fragment;

    PromotionItemClickListener4(PromotionListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, Object value) {
        // The cast throws ClassCastException if the adapter supplies a different type.
        openPromotion(view, position, (SignUpBean.PromotionListBean) value);
    }

    public void openPromotion(View view, int position, SignUpBean.PromotionListBean promotionBean) {
        // promotionUrl is passed twice in both calls, in the second and sixth argument positions.
        if (fragment.promotionList.get(position).getStatus().equals("1") || fragment.promotionList.get(position).getStatus().equals("2") || fragment.promotionList.get(position).getStatus().equals("9")) {
            CommonUtils.openPromotionWithStatus(fragment.getActivity(), fragment.promotionList.get(position).getPromotionUrl(), "", fragment.promotionList.get(position).getTitle(), fragment.promotionList.get(position).getPromotionId36(), fragment.promotionList.get(position).getPromotionUrl(), fragment.promotionList.get(position).getEditUrl(), fragment.promotionList.get(position).getStatus());
        } else {
            CommonUtils.openPromotionPage(fragment.getActivity(), fragment.promotionList.get(position).getPromotionUrl(), "2", fragment.promotionList.get(position).getTitle(), fragment.promotionList.get(position).getPromotionId36(), fragment.promotionList.get(position).getPromotionUrl(), fragment.promotionList.get(position).getEditUrl());
        }
    }
}
