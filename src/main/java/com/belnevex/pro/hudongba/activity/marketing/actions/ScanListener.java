/*
 * Scan button of the group manage dialog: starts ScanActivity for a result with request code 10011
 * and extra from="tabHome", then animates and closes the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.Intent;
import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.hdb.activity.scan.ScanActivity;

class ScanListener implements View.OnClickListener {
    final PromotionItemClickListener parent;

    ScanListener(PromotionItemClickListener owner) {
        parent = owner;
    }

    @Override
    public void onClick(View v) {
        // It is started from the fragment rather than the activity, so the result is delivered to
        // the fragment's onActivityResult with code 10011.
        parent.fragment.startActivityForResult(
                new Intent(parent.fragment.getActivity(), ScanActivity.class).putExtra("from", "tabHome"),
                10011);
        parent.fragment.startAnimLeftIn();
        DialogUtils.dismissDialog();
    }
}
