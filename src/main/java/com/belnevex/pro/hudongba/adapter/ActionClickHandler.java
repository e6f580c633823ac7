/*
 * Forwards a tap on a row's action area to the adapter's actionListener, passing the position
 * captured when the row was bound.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

class ActionClickHandler implements View.OnClickListener {
    final MarketingListAdapter adapter;
    final int position;

    ActionClickHandler(MarketingListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener field is read only when the click happens, so setActionListener must have
        // run before the first tap.
        this.adapter.actionListener.onClick(v,position);
    }
}
