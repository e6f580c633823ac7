/*
 * Starts ScanActivity, tagged with "from" "tabHome", for a result, then dismisses the manage
 * dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.Intent;
import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.hdb.activity.scan.ScanActivity;

class ScanListener2 implements View.OnClickListener {
    final ManageDialogListener parent;

    ScanListener2(ManageDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Intent scanner = new Intent(parent.owner.getActivity(), ScanActivity.class).putExtra("from", "tabHome");
        // The launch goes through the fragment, not its Activity, so under the Fragment API the
        // result comes back to the fragment's onActivityResult with request code 10011.
        parent.owner.startActivityForResult(scanner, 10011);
        DialogUtils.dismissDialog();
    }
}
