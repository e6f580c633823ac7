/*
 * Forwards a click on a withdraw record's edit-card button to WithdrawRecordAdapter's listener.
 * The listener is read at click time, so it must be set before any click.
 */
package com.belnevex.hdb.adapter;

import android.view.View;

class EditClickListener implements View.OnClickListener {
    final WithdrawRecordAdapter adapter;

    EditClickListener(WithdrawRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onEditClick();
    }
}
