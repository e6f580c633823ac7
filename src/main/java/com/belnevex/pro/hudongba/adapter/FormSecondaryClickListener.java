/*
 * Forwards a tap on a form row's generalize area to secondaryListener with only the row index, so
 * the callback has to look up the item itself.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

class FormSecondaryClickListener implements View.OnClickListener{
    final MarketingFormListAdapter adapter;
    final int position;

    FormSecondaryClickListener(MarketingFormListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.secondaryListener.onClick(v, position);
    }
}
