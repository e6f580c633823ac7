/*
 * Forwards a tap on an H5 row's manage area to H5ListAdapter's textActionCallback, with the
 * position captured at bind time, the holder's state, apply and generalize text views, and the row
 * item.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.SignUpBean;

class H5ActionClickListener implements View.OnClickListener {

    private final H5ListAdapter adapter;
    private final int position;
    private final SignUpBean.PromotionListBean bean;
    private final H5ListAdapter.H5ViewHolder holder;

    H5ActionClickListener(H5ListAdapter adapter, int position, H5ListAdapter.H5ViewHolder holder, SignUpBean.PromotionListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The holder's view fields are read at tap time, not when this listener is built.
        adapter.textActionCallback.onClick(view, position, holder.stateView, holder.applyView, holder.generalizeView, bean);
    }
}
