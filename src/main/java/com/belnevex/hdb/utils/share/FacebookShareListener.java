/*
 * Turns Facebook share outcomes into Messages sent to ShareHelper's resultHandler. what is 0 for
 * success, 1 for cancel and 2 for error, and obj carries a status text.
 */
package com.belnevex.hdb.utils.share;

import android.os.Message;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.belnevex.hdb.utils.CommonUtils;

/**
 * Facebook分享回调
 */
class FacebookShareListener implements FacebookCallback<Sharer.Result> {

    final ShareHelper shareHandler;

    FacebookShareListener(ShareHelper shareHandler) {
        this.shareHandler = shareHandler;
    }

    @Override
    public void onSuccess(Sharer.Result shareResult) {

        Message msg;

        // Success is reported only when the result has a post id; with an empty id no message is
        // sent at all.
        if (!CommonUtils.isEmpty(shareResult.getPostId()))
        {
            // Message.obtain takes a message from the shared pool rather than allocating a new
            // one.
            msg = Message.obtain();
            msg.what = 0;
            msg.obj = "分享成功";
            shareHandler.resultHandler.sendMessage(msg);
        }
    }

    @Override
    public void onCancel() {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = "取消分享";
        shareHandler.resultHandler.sendMessage(msg);
    }

    @Override
    public void onError(FacebookException error) {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = "分享失败";
        shareHandler.resultHandler.sendMessage(msg);
    }
}
