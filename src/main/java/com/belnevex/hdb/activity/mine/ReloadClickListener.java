/*
 * Retries loading the selectable activities from the first page when the reload button is pressed.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.LoadingLayout;

/**
 * 重新加载按钮点击回调
 */
class ReloadClickListener implements LoadingLayout.OnReloadListener {

    final ChooseDialogActivity activity;

    ReloadClickListener(ChooseDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload(View v) {
        if (activity.statusView != null) {
            // Status 4 is set before the network check. With no network, no request starts and the
            // status stays at 4.
            activity.statusView.setStatus(4);
        }
        if (CommonUtils.isNetworkAvailable()) {
            activity.pageNum = 1;
            activity.loadActivities(activity.pageNum);
        }
    }
}
