/*
 * Confirms deleting a group promotion from the manage dialog. It reads both the promotion and the
 * fragment through the DeleteGroupListener that created it, requests deletion, then closes the
 * dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class DeleteGroupConfirmListener implements View.OnClickListener {
    final DeleteGroupListener parent;

    DeleteGroupConfirmListener(DeleteGroupListener owner) {
        parent = owner;
    }

    @Override
    public void onClick(View v) {
        parent.parent.fragment.deletePromotion(parent.promotion);
        DialogUtils.dismissDialog();
    }
}
