/*
 * On click, records a tracking event and opens the stored text as a URL through CommonUtils,
 * passing owner's c as the first argument and an empty string as the last.
 */
package com.belnevex.hdb.activity;

import android.view.View;

import com.belnevex.hdb.utils.CommonUtils;

class ShareClickListener implements View.OnClickListener {
    final MineOrganizerPanel owner;
    final String text;

    ShareClickListener(MineOrganizerPanel owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.trackEvent("APP主办方中心-【浮窗广告】点击量");
        CommonUtils.openUrl(owner.c, text, "");
    }
}
