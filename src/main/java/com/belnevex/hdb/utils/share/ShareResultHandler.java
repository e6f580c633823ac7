/*
 * Handles messages posted by QqShareListener: it toasts the message text, hides the loading
 * dialog, and for what 0 posts "1" under shareKey, which triggers the share report.
 */
package com.belnevex.hdb.utils.share;

import android.os.Handler;
import android.os.Message;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.RxBus;

class ShareResultHandler extends Handler {
    final ShareHelper helper;

    ShareResultHandler(ShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        CommonUtils.showToast(helper.activity, (String) msg.obj, 0);
        helper.hideLoading();
        if (msg.what == 0) {
            RxBus.getInstance().post(helper.shareKey, "1");
        }
    }
}
