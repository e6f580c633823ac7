/*
 * Runs the deferred Weibo share after authorization: when the message code equals requestCodeWeibo
 * it calls doWeiboShare with the helper's pending fields.
 */
package com.belnevex.hdb.utils.share;

import android.os.Handler;
import android.os.Message;

class WeiboAuthHandler extends Handler {
    final ShareHelper helper;

    WeiboAuthHandler(ShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == helper.requestCodeWeibo) {
            helper.doWeiboShare(helper.pendingTitle, helper.pendingText,
                    helper.pendingUrl, helper.pendingImageUrl);
        }
    }
}
