/*
 * Forwards a tap on a marketing row's apply area to the adapter's applyCallback, with the position
 * captured when the row was bound.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

class ApplyClickListener implements View.OnClickListener {

    private final MarketingListAdapter3 adapter;
    private final int position;

    ApplyClickListener(MarketingListAdapter3 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.applyCallback.onClick(view, position);
    }
}
