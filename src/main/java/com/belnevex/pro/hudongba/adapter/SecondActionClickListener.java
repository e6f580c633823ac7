/*
 * Forwards a click on a lottery row to the adapter's generalize callback, passing the row position
 * captured when the listener was built.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {
    final LotteryListAdapter adapter;
    final int position;

    SecondActionClickListener(LotteryListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.generalizeCallback.onClick(v, position);
    }
}
