/*
 * Passes a tap on a MarketingFormListAdapter row's cause area to the adapter's image callback,
 * along with that row's cause image, parent layout and bean.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;

class FormCauseImageClickListener implements View.OnClickListener{
    final MarketingFormListAdapter adapter;
    final int position;
    final MarketingFormListAdapter.FormViewHolder holder;
    final LuckDrawBean.PromotionListBean bean;

    FormCauseImageClickListener(MarketingFormListAdapter adapter, int position, MarketingFormListAdapter.FormViewHolder holder, LuckDrawBean.PromotionListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // imageListener is read at tap time, so setImageClickListener must be called before rows
        // can be tapped.
        adapter.imageListener.onClick(v, position, holder.causeImage, holder.parentLayout, bean);
    }
}
