/*
 * Shows or hides the host's timed-SMS tip based on the limitedTimeCount of a package info
 * response. The other values passed in are not read, and errors leave the tip as it was.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

import app.api.service.callback.MineSmsPackageListener;
import app.api.service.result.entity.MineSmsPackageEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.CommonUtils;

import java.util.List;

/**
 * 获取短信套餐信息回调
 */
class SmsPackageInfoCallback implements MineSmsPackageListener {

    final SmsMarketingNewActivity activity;

    SmsPackageInfoCallback(SmsMarketingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String smsAmount, String applyDate, String amountChange,
                  String smsWarn, String limitedTimeCount, List<MineSmsPackageEntity> packageList) {
        activity.timedSmsTip.setVisibility(View.GONE);
        // An empty or "0" count hides the tip; for example, "30" shows "其中包含30条限时短信 >".
        if (!CommonUtils.isNotEmpty(limitedTimeCount) || limitedTimeCount.equals("0")) {
            activity.timedSmsTip.setVisibility(View.GONE);
        } else {
            activity.timedSmsTip.setText("其中包含" + limitedTimeCount + "条限时短信 >");
            activity.timedSmsTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDataError(ResultErrorEntity error) {
    }

    @Override
    public void onNetError(String msg) {
    }

    @Override
    public void onBeginConnect() {
    }
}
