/*
 * Reload handler for MarketingListFragment's loading layout. It sets status 4 and then, only when
 * a user id is set, resets pageNo to 1 and loads with the fragment's current loadType.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.LoadingLayout;

/**
 * 重新加载，从第一页刷新列表
 */
class ReloadListener3 implements LoadingLayout.OnReloadListener {

    final MarketingListFragment fragment;

    ReloadListener3(MarketingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload(View v) {
        if (fragment.loadingLayout != null) {
            fragment.loadingLayout.setStatus(4);
        }
        // Without a user id the layout stays at status 4 and no request is sent.
        if (CommonUtils.isNotEmpty(AppConfig.getUserId())) {
            fragment.pageNo = 1;
            fragment.loadData(fragment.loadType, fragment.pageNo);
        }
    }
}
