package com.belnevex.hdb.activity.mine;

import android.view.View;

import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.utils.CommonUtils;

/**
 * 重新加载
 */
class PropShopReloadListener implements LoadingLayout.OnReloadListener {
    final PropShopActivity activity;

    @Override
    public void onReload(View v) {
        // State 4 is set only when connected, together with loadProps, so offline nothing
        // changes.
        if (activity.statusView != null && CommonUtils.isNetworkAvailable()) {
            activity.statusView.setStatus(4);
        }
        if (CommonUtils.isNetworkAvailable()) {
            activity.loadProps();
        }
    }

    PropShopReloadListener(PropShopActivity activity) {
        this.activity = activity;
    }
}
