/*
 * Runs when the CMCC login button is clicked. It stamps the click time in shared state and then
 * branches on the agreement checkbox. When the box is ticked, the click is handed to a hidden
 * login button. When it is unticked, a toast or the configured dialog prompts for agreement. Any
 * exception closes the screen and sets the shared stopped flag.
 */
package com.chuanglan.shanyan_sdk.view;

import android.os.SystemClock;
import android.view.View;

import com.chuanglan.shanyan_sdk.ShanYanState;
import com.chuanglan.shanyan_sdk.e.ReportManager;
import com.chuanglan.shanyan_sdk.f.LogUtils;
import com.chuanglan.shanyan_sdk.f.StrUtils;
import com.chuanglan.shanyan_sdk.f.ToastUtils;

class CmccLoginClickListener implements View.OnClickListener {
    final CmccLoginActivity activity;

    CmccLoginClickListener(CmccLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            /* 点击登录回调 */
            ShanYanState.clickUptimeMillis =SystemClock.uptimeMillis();
            // Both uptime and wall-clock time are stored before the checkbox test, so unticked
            // clicks are timed as well.
            ShanYanState.clickTimeMillis =System.currentTimeMillis();
            if (activity.agreeCheckBox.isChecked()) {
                activity.clickCount++;
                // clickCount is never reset in this listener. For example, the fifth ticked click
                // raises it to 5 and only disables the button, while counts 1 to 4 go on to the
                // login step.
                if (activity.clickCount >= 5) {
                    activity.loginButton.setEnabled(false);
                } else {
                    /***点击事件自定义****/
                    activity.hintView.setOnClickListener(null);
                    // The hint view loses any click handler and is shown. Then the hidden button
                    // is clicked programmatically, so its own listener takes over the login.
                    activity.hintView.setVisibility(View.VISIBLE);
                    /***点击事件自定义****/
                    activity.hiddenLoginButton.performClick();
                }
                if(ShanYanState.logger!=null){
                    ShanYanState.logger.log(3,1,"点击登录按钮（协议框已勾选）");
                }
            } else {
                /***点击事件自定义****/
                activity.hintView.setVisibility(View.GONE);
                /***点击事件自定义****/
                if (!activity.uiConfig.isProtocolTipDisabled()) {
                    if (activity.uiConfig.protocolDialog() == null) {
                        // With tips enabled and no dialog configured, the toast text is
                        // protocolTipText, or the default prompt to tick the agreement when that
                        // text is null.
                        ToastUtils.show(activity.context, activity.uiConfig.protocolTipText() != null ? activity.uiConfig.protocolTipText() : "请勾选协议");
                    } else {
                        activity.uiConfig.protocolDialog().show();
                    }
                }
                if(ShanYanState.logger!=null){
                    ShanYanState.logger.log(3,0,"点击登录按钮（协议框未勾选）");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log("ExceptionShanYanTask",
                    "setOnClickListener--Exception_e="+e.toString());

            // The failure is reported under code 1014 with the exception's class name and text,
            // the current uptime and the app credentials.
            ReportManager.getInstance().report(1014, "CMCC",
                    StrUtils.formatErrorMessage(1014,e.getClass().getSimpleName(),"setOnClickListener--Exception_e="+e.toString()),
                    4,"",e.toString(),SystemClock.uptimeMillis(),activity.appId,activity.appKey);
            activity.finish();
            ShanYanState.stopped.set(true);
        }
    }
}
