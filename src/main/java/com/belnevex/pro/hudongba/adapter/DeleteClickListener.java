/*
 * Forwards a tap on a row's delete icon to the adapter's deleteListener, passing the position
 * captured when the row was bound, the holder and that holder's delete view.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final SelectImageAdapter adapter;
    final int position;
    final SelectImageAdapter.ImageViewHolder holder;

    DeleteClickListener(SelectImageAdapter adapter, int position, SelectImageAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.deleteListener.onClick(v, position, holder, holder.deleteView);
    }
}
