/*
 * Loads invite-friend share info for SettingActivity, with a loading dialog that shows when the
 * request starts and is dismissed in each outcome. Errors become short toasts, using the server's
 * errorContext on a data error. On success the share parameters are set with the tag
 * "app_set_share" and the share popup opens over shareContainer with fixed invite text.
 */
package com.belnevex.hdb.activity.mine;

import android.widget.Toast;

import app.api.service.callback.ShareInfoCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ShareEntity;

import com.belnevex.hdb.R;

/**
 * 邀请好友回调
 */
class ShareCallback implements ShareInfoCallback {
    final SettingActivity activity;

    ShareCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginConnect() {
        activity.showLoadingDialog(false);
    }

    @Override
    public void onNetError(String errMsg) {
        activity.dismissLoadingDialog();
        activity.showToast(R.string.send_error_later, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDataError(ResultErrorEntity error) {
        activity.dismissLoadingDialog();
        activity.showToast(error.errorContext, Toast.LENGTH_SHORT);
    }

    @Override
    public void onComplete(ShareEntity entity) {
        activity.dismissLoadingDialog();
        activity.shareUtils.setShareParams("", "", "app_set_share");
        activity.showSharePop(activity.shareContainer, entity, "", "app_set_share").setContent("邀请好友使用示例应用");
    }
}
