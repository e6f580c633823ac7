/*
 * Click handler that only calls DialogUtils.dismissDialog; the ItemMenuClickListener passed to the
 * constructor is kept in owner.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class CloseDialogClickListener implements View.OnClickListener {
    final ItemMenuClickListener owner;

    CloseDialogClickListener(ItemMenuClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog();
    }
}
