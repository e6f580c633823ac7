/*
 * Forwards a lottery row click to the adapter's poster callback, passing the position and the
 * LuckDrawBean row captured at construction. The callback is read from the adapter at click time.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;

class PromotionClickListener2 implements View.OnClickListener {
    final LotteryListAdapter adapter;
    final int position;

    final LuckDrawBean.PromotionListBean bean;

    PromotionClickListener2(LotteryListAdapter adapter, int position, LuckDrawBean.PromotionListBean bean) {
        this.adapter = adapter;
        this.position = position;

        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.posterCallback.onClick(v, position, bean);
    }
}
