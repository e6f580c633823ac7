/*
 * Forwards a click to the promotion adapter's edit callback with the row position and row bean
 * fixed at construction. The callback itself is looked up on the adapter only when the click
 * fires.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.SignUpBean;

class EditClickListener implements View.OnClickListener {
    final PromotionListAdapter adapter;
    final int position;

    final SignUpBean.PromotionListBean bean;

    EditClickListener(PromotionListAdapter adapter, int position, SignUpBean.PromotionListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.editListener.onClick(v, position, bean);
    }
}
