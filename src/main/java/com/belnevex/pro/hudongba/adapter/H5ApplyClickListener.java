/*
 * Forwards a tap on an H5 row's apply area to H5ListAdapter's applyCallback, with the position
 * captured when the row was bound.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

class H5ApplyClickListener implements View.OnClickListener {

    private final H5ListAdapter adapter;
    private final int position;

    H5ApplyClickListener(H5ListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.applyCallback.onClick(view, position);
    }
}
