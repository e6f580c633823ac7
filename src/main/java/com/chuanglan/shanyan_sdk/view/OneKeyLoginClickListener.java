package com.chuanglan.shanyan_sdk.view;

import android.os.SystemClock;
import android.view.View;

import com.chuanglan.shanyan_sdk.ShanYanState;
import com.chuanglan.shanyan_sdk.e.AlternateAuthTask;
import com.chuanglan.shanyan_sdk.e.LoginAuthTask;
import com.chuanglan.shanyan_sdk.e.ReportManager;
import com.chuanglan.shanyan_sdk.f.LogUtils;
import com.chuanglan.shanyan_sdk.f.SimUtils;
import com.chuanglan.shanyan_sdk.f.SpUtils;
import com.chuanglan.shanyan_sdk.f.StrUtils;
import com.chuanglan.shanyan_sdk.f.ToastUtils;

/**
 * Runs when the one-key login button is clicked. It stamps the click time and branches on the
 * agreement checkbox. While ticked and below five clicks, it shows the hint, blocks further taps
 * and starts authentication, picking the task from cached SIM data. It then blanks the cached
 * carrier values. When unticked, it prompts for agreement. Exceptions close the screen and set the
 * stopped flag.
 */
class OneKeyLoginClickListener implements View.OnClickListener {
    final ShanYanOneKeyActivity activity;

    OneKeyLoginClickListener(ShanYanOneKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            ShanYanState.clickUptimeMillis =SystemClock.uptimeMillis();
            ShanYanState.clickTimeMillis =System.currentTimeMillis();
            /* 点击登录回调 */
            if (activity.agreeCheckBox.isChecked()) {
                activity.clickCount ++;
                // For example, the fifth ticked click raises clickCount to 5 and only disables the
                // button, so no auth task is started.
                if(activity.clickCount >=5){
                    activity.loginButton.setEnabled(false);
                }else {
                    /***点击事件自定义****/
                    activity.hintView.setOnClickListener(null);
                    // After the hint is shown, the button is made unclickable, so later touches on
                    // it no longer fire this listener.
                    activity.hintView.setVisibility(View.VISIBLE);
                    /***点击事件自定义****/

                    activity.loginButton.setClickable(false);
                    // 判断缓存卡序列号和运营商标识是否一致
                    String   SIMSerial= SpUtils.get(activity.context,"SIMSerial","");
                    // A cached value that is absent reads as empty. An empty value never equals
                    // the non-empty current one, so the first task needs both values cached.
                    String   SIMOperator= SpUtils.get(activity.context,"SIMOperator","");
                    // The first task runs only when the current SIM serial and operator are
                    // non-empty, match the cached pair, and "timeend" is still in the future. A
                    // missing "timeend" defaults to 1L, which any current time exceeds, so that
                    // case always falls to AlternateAuthTask.
                    if (StrUtils.isNotEmpty(SimUtils.getSimSerial(activity.context))
                            && SimUtils.getSimSerial(activity.context).equals(SIMSerial)
                            && StrUtils.isNotEmpty(SimUtils.getSimOperator(activity.context))
                            && SimUtils.getSimOperator(activity.context).equals(SIMOperator)
                            && System.currentTimeMillis()< SpUtils.get(activity.context, "timeend", 1L)) {
                        LoginAuthTask.getInstance().start(activity.carrier, activity.authToken,activity. accessCode, activity.sessionKey,
                               activity.appId,activity. appKey
                        );

                    } else {
                        AlternateAuthTask.getInstance().start(4,activity.carrier ,activity.appId, activity.appKey);
                    }
                    // The cached ctcc and cucc values are blanked after either task has started,
                    // so a later read finds them empty.
                    SpUtils.put(activity.context, "ctcc_number", "");
                    SpUtils.put(activity.context, "ctcc_accessCode", "");
                    SpUtils.put(activity.context, "ctcc_gwAuth", "");
                    SpUtils.put(activity.context, "cucc_fakeMobile", "");
                    SpUtils.put(activity.context, "cucc_accessCode", "");

                }
                if(ShanYanState.logger!=null){
                    ShanYanState.logger.log(3,1,"点击登录按钮（协议框已勾选）");
                }
            } else {
                /***点击事件自定义****/
                activity.hintView.setVisibility(View.GONE);
                /***点击事件自定义****/

                if (!activity.dialogConfig.isProtocolTipDisabled()) {
                    if (activity.dialogConfig.protocolDialog() == null) {
                        // With tips enabled and no dialog configured, a toast shows
                        // protocolTipText, or the default prompt when that text is null.
                        ToastUtils.show(activity.context, activity.dialogConfig.protocolTipText() != null ? activity.dialogConfig.protocolTipText() : "请勾选协议");
                    } else {
                        activity.dialogConfig.protocolDialog().show();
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
            // The failure is reported under code 1014 with the activity's carrier and its
            // reportTime, reportValue and reportExtra fields as trailing arguments.
            ReportManager.getInstance().report(1014, activity.carrier,
                    StrUtils.formatErrorMessage(1014,e.getClass().getSimpleName(),"setOnClickListener--Exception_e="+e.toString()),
                    4,"",e.toString(),activity.reportTime,activity.reportValue,activity.reportExtra);
            activity.finish();
            ShanYanState.stopped.set(true);
        }
    }
}
