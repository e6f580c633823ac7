/*
 * Passes a click on a lottery row to the adapter's apply callback, with the row position captured
 * when the listener was built.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener {
    final LotteryListAdapter adapter;
    final int position;

    FirstActionClickListener(LotteryListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.applyCallback.onClick(v, position);
    }
}
