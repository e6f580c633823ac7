/*
 * Forwards a tap on a MarketingListAdapter2 row's apply area to itemClickListener with just the
 * row index; setItemClickListener must have been called first.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

class MarketingPrimaryClickListener implements View.OnClickListener{
    final MarketingListAdapter2 adapter;
    final int position;

    MarketingPrimaryClickListener(MarketingListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onClick(v, position);
    }
}
