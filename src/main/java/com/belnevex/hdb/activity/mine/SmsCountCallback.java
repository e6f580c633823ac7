/*
 * Shows the returned count in the host's title wrapped in 【】; for example, "120" becomes "【120】".
 * An empty response or any error leaves the title as it was.
 */
package com.belnevex.hdb.activity.mine;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.CommonUtils;

/**
 * 将返回文本加方括号显示的回调
 */
class SmsCountCallback extends ApiCallback {

    final SmsMarketingActivity activity;

    SmsCountCallback(SmsMarketingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object obj) {
        // The response arrives as the raw text to be shown.
        showBracketedTitle((String) obj);
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
    }

    @Override
    public void onNetError(String dialogText) {
    }

    public void showBracketedTitle(String allCount) {
        if (CommonUtils.isNotEmpty(allCount)) {
            activity.bracketTitle.setText("【" + allCount + "】");
        }
    }
}
