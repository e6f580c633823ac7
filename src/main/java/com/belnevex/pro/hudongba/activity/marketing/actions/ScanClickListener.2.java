package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.Intent;
import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.zxing.ScanActivity;

class ScanClickListener implements View.OnClickListener {
    final PartyOperationClickListener holder;

    ScanClickListener(PartyOperationClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Started from the fragment rather than its activity, so the result for request code 10011
        // comes back to the fragment's onActivityResult.
        holder.fragment.startActivityForResult(new Intent(holder.fragment.getActivity(), ScanActivity.class)
                .putExtra("from", "tabHome"), 10011);
        DialogUtils.dismissDialog();
    }

}
