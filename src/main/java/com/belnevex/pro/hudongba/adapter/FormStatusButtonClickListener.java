/*
 * Passes a tap on a MarketingFormListAdapter row's manage area to statusButtonListener, along with
 * the row's state, apply and generalize text views and its bean.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;

class FormStatusButtonClickListener implements View.OnClickListener{
    final MarketingFormListAdapter adapter;
    final int position;
    final MarketingFormListAdapter.FormViewHolder holder;
    final LuckDrawBean.PromotionListBean bean;

    FormStatusButtonClickListener(MarketingFormListAdapter adapter, int position, MarketingFormListAdapter.FormViewHolder holder, LuckDrawBean.PromotionListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The text views are passed so the callback can change the tapped row's labels in place
        // without a rebind.
        adapter.statusButtonListener.onClick(v, position, holder.stateText, holder.applyText, holder.generalizeText, bean);
    }
}
