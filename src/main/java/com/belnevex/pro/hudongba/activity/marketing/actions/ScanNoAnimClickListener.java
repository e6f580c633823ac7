/*
 * Starts ScanActivity from the adapter's fragment for a result, with request code 10011 and extra
 * from="tabHome", like ScanClickListener but without calling startAnimLeftIn, then dismisses the
 * dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.Intent;
import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.hdb.activity.scan.ScanActivity;

class ScanNoAnimClickListener implements View.OnClickListener {
    final MarketingAdapter owner;

    ScanNoAnimClickListener(MarketingAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
             /* 点击打开扫一扫 */
        owner.fragment.startActivityForResult(new Intent(owner.fragment.getActivity(), ScanActivity.class).putExtra("from", "tabHome"), 10011);
        DialogUtils.dismissDialog();
    }
}
