/*
 * When clicked, appends the value of the row at a fixed position in a SignUpDetailAdapter's items
 * to ApiConfig.imageBaseUrl, so the stored value is treated as a path under that base, and opens
 * the result with an empty mode argument.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import app.api.config.ApiConfig;

import com.belnevex.hdb.utils.CommonUtils;

/**
 * 报名信息中的附件：在网页中打开
 */
class FileClickListener implements View.OnClickListener {
    final SignUpDetailAdapter adapter;
    final int position;

    FileClickListener(SignUpDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openUrl(adapter.context, ApiConfig.imageBaseUrl + adapter.items.get(position).getPropertyValue(), "");
    }
}
