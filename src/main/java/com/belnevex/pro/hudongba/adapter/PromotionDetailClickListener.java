/*
 * Forwards a click on a promotion row's large poster image, which is where bindItem wires it, to
 * the adapter's promotion callback. It passes the position and SignUpBean row captured when the
 * row was bound.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.SignUpBean;

class PromotionDetailClickListener implements View.OnClickListener {
    final PromotionListAdapter adapter;
    final int position;

    final SignUpBean.PromotionListBean bean;

    PromotionDetailClickListener(PromotionListAdapter adapter, int position, SignUpBean.PromotionListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.promotionListener.onClick(v, position, bean);
    }
}
