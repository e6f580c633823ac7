/*
 * Forwards a tap on a form row's apply area to primaryListener with only the row index, so the
 * callback has to look up the item itself.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

class FormPrimaryClickListener implements View.OnClickListener{
    final MarketingFormListAdapter adapter;
    final int position;

    FormPrimaryClickListener(MarketingFormListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.primaryListener.onClick(v, position);
    }
}
