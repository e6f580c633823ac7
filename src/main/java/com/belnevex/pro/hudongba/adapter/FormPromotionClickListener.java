/*
 * Sends a tap on a MarketingFormListAdapter row's poster image to the adapter's promotionListener,
 * with the row index and bean.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;

class FormPromotionClickListener implements View.OnClickListener{
    final MarketingFormListAdapter adapter;
    final int position;
    final LuckDrawBean.PromotionListBean bean;

    FormPromotionClickListener(MarketingFormListAdapter adapter, int position, LuckDrawBean.PromotionListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // setPromotionListener must have been called before the poster can be tapped.
        adapter.promotionListener.onClick(v, position, bean);
    }
}
