/*
 * Closes the one-key login screen when its back control is clicked, then reports a cancellation
 * under code 1011. The report is tagged with the activity's carrier rather than a fixed name.
 */
package com.chuanglan.shanyan_sdk.view;

import android.os.SystemClock;
import android.view.View;

import com.chuanglan.shanyan_sdk.e.ReportManager;
import com.chuanglan.shanyan_sdk.f.StrUtils;

class OneKeyBackClickListener implements View.OnClickListener {
    final ShanYanOneKeyActivity activity;

    OneKeyBackClickListener(ShanYanOneKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.finish();
        // finish() only requests the close, so the activity's carrier, appId and appKey are still
        // readable for the report.
        ReportManager.getInstance().report(1011, activity.carrier,
                StrUtils.formatErrorMessage(1011,"点击返回，用户取消免密登录","点击返回，用户取消免密登录"),3,
                "1011","点击返回", SystemClock.uptimeMillis(),activity.appId,activity.appKey);
    }
}
