/*
 * Menu action that starts ScanActivity, with from set to "tabHome", and dismisses the menu dialog.
 * The activity is started through the fragment rather than its activity, so the result for request
 * code 10011 is delivered to that fragment's onActivityResult.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.Intent;
import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.hdb.activity.scan.ScanActivity;

class ScanClickListener2 implements View.OnClickListener {
    final FormItemClickListener owner;

    ScanClickListener2(FormItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 10011 is the request code for the scan result
        owner.fragment.startActivityForResult(new Intent(owner.fragment.getActivity(), ScanActivity.class).putExtra("from", "tabHome"), 10011);
        DialogUtils.dismissDialog();
    }
}
