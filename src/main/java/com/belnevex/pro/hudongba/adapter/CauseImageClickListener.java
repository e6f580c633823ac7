/*
 * Passes a tap on the cause area of a MarketingListAdapter2 row to the adapter's image callback,
 * together with that row's cause image, parent layout and bean.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;

class CauseImageClickListener implements View.OnClickListener{
    final MarketingListAdapter2 adapter;
    final int position;
    final MarketingListAdapter2.MarketingViewHolder holder;
    final LuckDrawBean.PromotionListBean bean;

    CauseImageClickListener(MarketingListAdapter2 adapter, int position, MarketingListAdapter2.MarketingViewHolder holder, LuckDrawBean.PromotionListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // imageListener is read when the tap happens, so setImageClickListener must have been
        // called before the user taps the cause area.
        adapter.imageListener.onClick(v, position, holder.causeImage, holder.parentLayout, bean);
    }
}
