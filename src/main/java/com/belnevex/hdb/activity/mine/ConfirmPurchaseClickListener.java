/*
 * Closes the SMS package purchase screen with result code 10022. The code is set before
 * finishWithResult so that the caller receives it.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

/**
 * 设置结果码并关闭页面的点击监听器
 */
class ConfirmPurchaseClickListener implements View.OnClickListener {

    final BuySMSPackageNewActivity activity;

    ConfirmPurchaseClickListener(BuySMSPackageNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(10022);
        activity.finishWithResult();
    }
}
