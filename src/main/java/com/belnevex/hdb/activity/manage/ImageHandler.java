/*
 * Reacts to a screenshot message (what 300 with a "path") on the invitation page by asking whether
 * to save the invitation image, on the main thread.
 */
package com.belnevex.hdb.activity.manage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 邀请函页截了屏（消息 300，"path" 为截图）：提示保存邀请函图片
 */
class ImageHandler extends Handler {

    private final InvitationActivity activity;

    ImageHandler(InvitationActivity activity) {
        // The handler is bound to the main looper, so the dialog is shown on the UI thread
        // whichever thread sends the message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog appears only when the message carries a path and the activity is not
        // finishing.
        if (msg.what == 300 && msg.getData().getString("path") != null && !activity.isFinishing()) {
            activity.showSaveDialog();
        }
    }
}
