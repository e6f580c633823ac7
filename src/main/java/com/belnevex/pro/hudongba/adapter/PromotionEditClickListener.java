/*
 * Sends a lottery row click to the adapter's share callback, passing the row position and the
 * LuckDrawBean row captured at construction. The callback is looked up only when the click fires.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;

class PromotionEditClickListener implements View.OnClickListener {
    final LotteryListAdapter adapter;
    final int position;

    final LuckDrawBean.PromotionListBean bean;

    PromotionEditClickListener(LotteryListAdapter adapter, int position,  LuckDrawBean.PromotionListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.shareCallback.onClick(v, position, bean);
    }
}
