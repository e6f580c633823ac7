/*
 * Sends a click on a promotion row's manage area, which is where bindItem attaches it, to the
 * adapter's info callback. It passes the position, the bean, and the holder's state, apply and
 * generalize text views, so the handler can relabel that row.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.SignUpBean;

class InfoClickListener implements View.OnClickListener {
    final PromotionListAdapter adapter;
    final int position;

    final PromotionListAdapter.PromotionViewHolder holder;

    final SignUpBean.PromotionListBean bean;

    InfoClickListener(PromotionListAdapter adapter, int position, PromotionListAdapter.PromotionViewHolder holder, SignUpBean.PromotionListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.infoListener.onClick(v, position, holder.stateView, holder.applyView, holder.generalizeView, bean);
    }
}
