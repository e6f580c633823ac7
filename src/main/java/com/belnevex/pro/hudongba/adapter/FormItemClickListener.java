/*
 * Passes a tap on a MarketingFormListAdapter row's share area to the adapter's itemListener, with
 * the row index and bean.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;

class FormItemClickListener implements View.OnClickListener{
    final MarketingFormListAdapter adapter;
    final int position;
    final LuckDrawBean.PromotionListBean bean;

    FormItemClickListener(MarketingFormListAdapter adapter, int position, LuckDrawBean.PromotionListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Requires setItemListener to have been called before the tap.
        adapter.itemListener.onClick(v, position, bean);
    }
}
