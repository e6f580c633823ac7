/*
 * Confirm handler for CopyActivityDialogListener's dialog; it opens the parent party's edit URL
 * with "?isCopy=1" appended, passing "6" to CommonUtils.openUrl, then dismisses the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class CopyActivityUrlListener implements View.OnClickListener {
    final CopyActivityDialogListener parent;

    CopyActivityUrlListener(CopyActivityDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openUrl(parent.owner.fragment.getActivity(), parent.party.getEditUrl() + "?isCopy=1", "6");
        DialogUtils.dismissDialog();
    }
}
