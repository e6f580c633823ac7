/*
 * Starts ScanActivity from the adapter's fragment for a result, with request code 10011 and extra
 * from="tabHome", then plays the fragment's left-in animation and dismisses the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.Intent;
import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.hdb.activity.scan.ScanActivity;

class ScanClickListener implements View.OnClickListener {

    final MarketingAdapter owner;

    ScanClickListener(MarketingAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Starting through the fragment, not its activity, sends the result to the fragment's
        // onActivityResult under request code 10011.
        owner.fragment.startActivityForResult(
                new Intent(owner.fragment.getActivity(), ScanActivity.class)
                        .putExtra("from", "tabHome"), 10011);
        // This call is the only difference from ScanNoAnimClickListener, which skips the
        // animation.
        owner.fragment.startAnimLeftIn();
        DialogUtils.dismissDialog();
    }
}
