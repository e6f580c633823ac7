/*
 * Opens a lottery promotion's page, both on a whole-row tap and on the adapter's share callback,
 * through CommonUtils.openPromotionPage with source "5".
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.pro.hudongba.adapter.LotteryListAdapter;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;

/**
 * 点抽奖列表的一行或其海报：打开该抽奖活动的页面（from "5"）
 */
class LuckDrawOpenPageListener implements BaseRecyclerAdapter.OnItemClickListener, LotteryListAdapter.ShareCallback {
    final LuckDrawFragment fragment;

    LuckDrawOpenPageListener(LuckDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The generic row callback delivers an Object, which must be a PromotionListBean or the
        // cast throws.
        onClick(view, position, (LuckDrawBean.PromotionListBean) item);
    }

    @Override
    public void onClick(View view, int position, LuckDrawBean.PromotionListBean item) {
        // getPromotionUrl() fills two of the arguments, and the promotion's current state is
        // passed along as well.
        CommonUtils.openPromotionPage(fragment.getActivity(), item.getPromotionUrl(), "5", item.getTitle(),
                item.getPromotionId36(), item.getPromotionUrl(), item.getState());
    }
}
