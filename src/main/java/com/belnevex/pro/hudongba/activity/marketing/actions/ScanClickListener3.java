/*
 * Handles the scan option of the manage dialog. It launches ScanActivity from the fragment with
 * the extra from "tabHome" and request code 10011, so the result returns to the fragment. It then
 * animates and closes the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.Intent;
import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.hdb.activity.scan.ScanActivity;

class ScanClickListener3 implements View.OnClickListener {

    final ItemMenuClickListener owner;

    ScanClickListener3(ItemMenuClickListener itemMenuClickListener) {
        this.owner = itemMenuClickListener;
    }

    @Override
    public void onClick(View v) { // 扫一扫
        Intent intent = new Intent(owner.fragment.getActivity(), ScanActivity.class);
        intent.putExtra("from", "tabHome");
        owner.fragment.startActivityForResult(intent, 10011);
        owner.fragment.startAnimLeftIn();
        DialogUtils.dismissDialog();
    }
}
