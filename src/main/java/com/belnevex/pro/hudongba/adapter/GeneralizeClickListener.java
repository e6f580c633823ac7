/*
 * Forwards a tap on a marketing row's generalize area to the adapter's generalizeCallback, with
 * the position captured when the row was bound.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

class GeneralizeClickListener implements View.OnClickListener {

    private final MarketingListAdapter3 adapter;
    private final int position;

    GeneralizeClickListener(MarketingListAdapter3 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.generalizeCallback.onClick(view, position);
    }
}
