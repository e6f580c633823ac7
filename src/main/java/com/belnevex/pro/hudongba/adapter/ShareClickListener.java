/*
 * Forwards a tap on a marketing row's share area to MarketingListAdapter3's shareCallback with the
 * bound position and item. The callback must be set before the tap.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;

class ShareClickListener implements View.OnClickListener {

    private final MarketingListAdapter3 adapter;
    private final int position;
    private final LuckDrawBean.PromotionListBean bean;

    ShareClickListener(MarketingListAdapter3 adapter, int position, LuckDrawBean.PromotionListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        adapter.shareCallback.onClick(view, position, bean);
    }
}
