/*
 * Forwards a tap on a MarketingListAdapter2 row's generalize area to secondaryClickListener with
 * only the row index; setSecondaryClickListener must be called beforehand.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

class MarketingSecondaryClickListener implements View.OnClickListener{
    final MarketingListAdapter2 adapter;
    final int position;

    MarketingSecondaryClickListener(MarketingListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.secondaryClickListener.onClick(v, position);
    }
}
