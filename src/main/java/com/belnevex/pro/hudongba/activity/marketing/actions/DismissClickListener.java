/*
 * Handles the button of the error dialog shown by DeleteCallback2.onDataError; a click only closes
 * the current DialogUtils dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class DismissClickListener implements View.OnClickListener {
    final DeleteCallback2 owner;

    DismissClickListener(DeleteCallback2 deleteCallback2) {
        owner = deleteCallback2;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.dismiss();
    }
}
