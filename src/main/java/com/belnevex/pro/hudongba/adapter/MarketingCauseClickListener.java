/*
 * Forwards a tap on a marketing row's cause area to MarketingListAdapter3's causeCallback, passing
 * the position, the holder's cause icon and parent_view layout, and the item.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;

class MarketingCauseClickListener implements View.OnClickListener {

    private final MarketingListAdapter3 adapter;
    private final int position;
    private final LuckDrawBean.PromotionListBean bean;
    private final MarketingListAdapter3.MarketingViewHolder holder;

    MarketingCauseClickListener(MarketingListAdapter3 adapter, int position, MarketingListAdapter3.MarketingViewHolder holder, LuckDrawBean.PromotionListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // MarketingListAdapter3 attaches this only to status "2" rows, and the callback must be
        // set by the time of the tap.
        adapter.causeCallback.onClick(view, position, holder.causeImage, holder.parentLayout, bean);
    }
}
