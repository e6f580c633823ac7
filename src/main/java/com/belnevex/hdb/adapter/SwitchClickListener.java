/*
 * Click handler for a notification row's open button: it reports the clicked view and the position
 * fixed at construction to the adapter's switchClickListener.
 */
package com.belnevex.hdb.adapter;

import android.view.View;

class SwitchClickListener implements View.OnClickListener {
    final NotificationSettingAdapter adapter;
    final int position ;

    SwitchClickListener(NotificationSettingAdapter adapter,int position) {
        this.adapter = adapter;
        this.position =position;
    }


    @Override

    public void onClick(View v) {
        adapter.switchClickListener.onSwitchClick(v, position);

    }

}
