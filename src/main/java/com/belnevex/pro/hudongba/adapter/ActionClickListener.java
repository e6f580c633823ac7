/*
 * Forwards a tap on a marketing row's manage area to MarketingListAdapter3's textActionCallback,
 * passing the position fixed at bind time, the row's state, apply and generalize text views, and
 * the row item.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;

class ActionClickListener implements View.OnClickListener {

    private final MarketingListAdapter3 adapter;
    private final int position;
    private final LuckDrawBean.PromotionListBean bean;
    private final MarketingListAdapter3.MarketingViewHolder holder;

    ActionClickListener(MarketingListAdapter3 adapter, int position, MarketingListAdapter3.MarketingViewHolder holder, LuckDrawBean.PromotionListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The callback is looked up only at tap time and must already be set on the adapter.
        adapter.textActionCallback.onClick(view, position, holder.stateView, holder.applyView, holder.generalizeView, bean);
    }
}
