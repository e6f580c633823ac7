/*
 * On a tap, hands the adapter's context and the tapped entry's property value to
 * DialogUtils.showDialog, reading the entry by the position captured when the row was bound.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class ViewAttachmentListener implements View.OnClickListener {
    final SignUpDetailAdapter adapter;
    final int position;

    ViewAttachmentListener(SignUpDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showDialog(adapter.context, adapter.items.get(position).getPropertyValue());
    }
}
