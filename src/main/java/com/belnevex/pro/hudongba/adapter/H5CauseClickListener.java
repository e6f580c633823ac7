/*
 * Forwards a tap on an H5 row's cause area to H5ListAdapter's causeCallback, passing the position,
 * the holder's cause icon and parent_view layout, and the item.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.SignUpBean;

class H5CauseClickListener implements View.OnClickListener {

    private final H5ListAdapter adapter;
    private final int position;
    private final SignUpBean.PromotionListBean bean;
    private final H5ListAdapter.H5ViewHolder holder;

    H5CauseClickListener(H5ListAdapter adapter, int position, H5ListAdapter.H5ViewHolder holder, SignUpBean.PromotionListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // H5ListAdapter attaches this only to rows whose status is "2".
        adapter.causeCallback.onClick(view, position, holder.causeImage, holder.parentLayout, bean);
    }
}
