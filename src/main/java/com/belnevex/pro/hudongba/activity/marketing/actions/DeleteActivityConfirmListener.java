/*
 * Handles confirmation of the delete prompt raised by DeleteActivityListener2. It asks
 * SignUpFragment.accessDeletePromotion to delete that listener's captured bean, using the fragment
 * reached through its parent, then dismisses the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class DeleteActivityConfirmListener implements View.OnClickListener {
    final DeleteActivityListener2 parent;

    DeleteActivityConfirmListener(DeleteActivityListener2 deleteActivityListener2) {
        this.parent = deleteActivityListener2;
    }

    @Override
    public void onClick(View v) {
        SignUpFragment.accessDeletePromotion(parent.parent.owner, parent.bean);
        DialogUtils.dismissDialog();
    }
}
