/*
 * Renders InvitationActivity.captureView to a file on a background thread and stores the file path
 * in imagePath. Back on the main thread it restores the panels, shows the outcome and passes the
 * message to onImageSaved.
 */
package com.belnevex.hdb.activity.manage;

import android.os.AsyncTask;

import java.io.File;

/**
 * 把当前的邀请函页存成图片，完成后恢复标题栏并弹出分享面板
 */
class SaveViewTask extends AsyncTask<Void, Void, String> {

    private final InvitationActivity activity;

    SaveViewTask(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // Any exception, including a null file, yields "保存失败" and leaves imagePath unchanged.
            File file = activity.shareUtils.saveImageWithOutCricle(activity, activity.captureView);
            activity.imagePath = file.getAbsolutePath();
            return "已保存，请分享";
        } catch (Exception e) {
            return "保存失败";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // All UI work is skipped if the activity is finishing by the time saving ends.
        if (activity.isFinishing()) {
            return;
        }
        activity.slideInPanels();
        activity.showToast(result, 0);
        activity.onImageSaved(result);
    }
}
