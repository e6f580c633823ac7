/*
 * Forwards a click on a promotion row's generalize area to the adapter's position callback, using
 * the row position captured at bind time.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final PromotionListAdapter adapter;
    final int position;

    PositionClickListener(PromotionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.positionListener.onClick(v, position);
    }
}
