/*
 * Click handler that SmsPackageAdapter2 attaches to each row's select icon, carrying that row's
 * position. On click it reports the position to the adapter's itemSelectListener, and does nothing
 * while none is set.
 */
package com.belnevex.hdb.adapter;

import android.view.View;

class PackageSelectClickListener implements View.OnClickListener {

    final SmsPackageAdapter2 adapter;
    final int position;

    PackageSelectClickListener(SmsPackageAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemSelectListener != null) {
            adapter.itemSelectListener.onSelect(position);
        }
    }

}
