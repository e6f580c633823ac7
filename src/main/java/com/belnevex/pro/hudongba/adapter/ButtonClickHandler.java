/*
 * Forwards a tap on a row's generalize area to the adapter's buttonListener, passing the position
 * captured when the row was bound.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

class ButtonClickHandler implements View.OnClickListener {
    final MarketingListAdapter adapter;
    final int position;

    ButtonClickHandler(MarketingListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // The listener field is read only when the click happens, so setButtonListener must have
        // run before the first tap.
        this.adapter.buttonListener.onClick(v,this.position);
    }
}
