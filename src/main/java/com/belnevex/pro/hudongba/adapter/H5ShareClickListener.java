/*
 * Forwards a tap on an H5 row's share area to H5ListAdapter's shareCallback with the bound
 * position and item. The callback must be set before the tap arrives.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.SignUpBean;

class H5ShareClickListener implements View.OnClickListener {

    private final H5ListAdapter adapter;
    private final int position;
    private final SignUpBean.PromotionListBean bean;

    H5ShareClickListener(H5ListAdapter adapter, int position, SignUpBean.PromotionListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        adapter.shareCallback.onClick(view, position, bean);
    }
}
