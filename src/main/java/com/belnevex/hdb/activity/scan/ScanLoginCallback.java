/*
 * Handles the server reply to a web login answer: only state "0" shows 网页版已登录, and the login page
 * finishes on any successful reply.
 */
package com.belnevex.hdb.activity.scan;

import android.widget.Toast;

import com.belnevex.hdb.base.LoadingCallback;

/**
 * 扫码登录的回复结果：确认（"0"）成功时提示网页已登录，确认或取消后关闭页面
 */
class ScanLoginCallback extends LoadingCallback<String> {

    final ScanLoginActivity activity;
    /** "0" 确认登录，"3" 取消登录 */
    final String state;

    ScanLoginCallback(ScanLoginActivity activity, String state) {
        super(activity);
        this.activity = activity;
        this.state = state;
    }

    @Override
    protected void onSuccess(String result) {
        if ("0".equals(state)) {
            activity.showToast("网页版已登录", Toast.LENGTH_SHORT);
        }
        // Runs for both states, so cancelling also closes the page.
        activity.finishAnim();
    }
}
