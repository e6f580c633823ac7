/*
 * Sends a tap on a MarketingListAdapter2 row's share area to promotionListener, with the row index
 * and bean.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;

class PromotionClickListener implements View.OnClickListener{
    final MarketingListAdapter2 adapter;
    final int position;
    final LuckDrawBean.PromotionListBean bean;

    PromotionClickListener(MarketingListAdapter2 adapter, int position, LuckDrawBean.PromotionListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Requires setPromotionListener to have been called before the tap.
        adapter.promotionListener.onClick(v, position, bean);
    }
}
