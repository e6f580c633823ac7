/*
 * Click handler that holds one row position. On click it passes that position to the praise
 * adapter's listener, which it reads at click time, and does nothing if no listener is set.
 */
package com.belnevex.hdb.adapter;

import android.view.View;

class PraiseClickListener implements View.OnClickListener {
    final PraiseNoticeAdapter adapter;
    final int position;

    PraiseClickListener(PraiseNoticeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position= position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
