/*
 * Row click handler for NotificationSettingAdapter: it forwards the clicked view and the holder's
 * position at click time to the adapter's itemClickListener, which it reads only when the click
 * happens.
 */
package com.belnevex.hdb.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final NotificationSettingAdapter adapter;
    final NotificationSettingAdapter.NotificationHolder holder;

    ItemClickListener(NotificationSettingAdapter adapter, NotificationSettingAdapter.NotificationHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override

    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(v, holder.getPosition());

    }

}
