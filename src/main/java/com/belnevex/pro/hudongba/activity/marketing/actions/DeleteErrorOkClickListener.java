/*
 * Button handler for the delete error dialog; its only action is closing the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class DeleteErrorOkClickListener implements View.OnClickListener {
    final DeleteCallback parent;

    DeleteErrorOkClickListener(DeleteCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismiss();
    }
}
