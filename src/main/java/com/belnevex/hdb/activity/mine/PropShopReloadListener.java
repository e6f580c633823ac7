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
        // State 4 is set even offline; loadProps runs only when connected, so offline nothing else
        // changes.
        if (activity.statusView != null) {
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
