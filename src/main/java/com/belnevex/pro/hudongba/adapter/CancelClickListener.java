/*
 * Forwards a click on a promotion row to the adapter's item action callback, passing the row
 * position captured when the listener was created.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PromotionListAdapter adapter;
    final int position;

    CancelClickListener(PromotionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemActionListener.onClick(v, position);
    }
}
