/*
 * Forwards a tap on an H5 row's generalize area to H5ListAdapter's generalizeCallback, with the
 * position captured when the row was bound.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

class H5GeneralizeClickListener implements View.OnClickListener {

    private final H5ListAdapter adapter;
    private final int position;

    H5GeneralizeClickListener(H5ListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.generalizeCallback.onClick(view, position);
    }
}
