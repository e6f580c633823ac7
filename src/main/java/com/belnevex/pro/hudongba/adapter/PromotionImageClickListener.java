/*
 * Relays a click on a promotion row's cause area to the adapter's image callback; bindItem
 * attaches it only when the status is "2". It passes the position and bean, along with the
 * holder's cause image and parent layout read at click time.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.SignUpBean;

class PromotionImageClickListener implements View.OnClickListener {
    final PromotionListAdapter adapter;
    final int position;

    final PromotionListAdapter.PromotionViewHolder holder;

    final SignUpBean.PromotionListBean bean;

    PromotionImageClickListener(PromotionListAdapter adapter, int position, PromotionListAdapter.PromotionViewHolder holder, SignUpBean.PromotionListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.imageListener.onClick(v, position, holder.causeImageView, holder.parentLayout, bean);
    }
}
