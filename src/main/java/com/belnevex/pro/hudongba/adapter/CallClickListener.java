/*
 * When clicked, reads the value of the row at a fixed position in a SignUpDetailAdapter's items
 * and turns it into a "tel:" URI; ACTION_DIAL leaves placing the call to the user.
 */
package com.belnevex.pro.hudongba.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 报名信息中的手机：打开拨号盘并填好号码
 */
class CallClickListener implements View.OnClickListener {
    final SignUpDetailAdapter adapter;
    final int position;

    CallClickListener(SignUpDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.context.startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + adapter.items.get(position).getPropertyValue())));
    }
}
