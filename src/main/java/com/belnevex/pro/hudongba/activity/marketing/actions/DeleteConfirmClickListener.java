/*
 * On confirmation, asks the fragment to delete the promotion captured by the parent
 * DeleteClickListener, then closes the dialog. The outcome arrives in DeleteCallback.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class DeleteConfirmClickListener implements View.OnClickListener {
    final DeleteClickListener parent;

    DeleteConfirmClickListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.parent.fragment.deletePromotion(parent.promotion);
        DialogUtils.dismiss();
    }
}
