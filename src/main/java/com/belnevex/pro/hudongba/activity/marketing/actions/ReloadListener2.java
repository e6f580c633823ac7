/*
 * Reload handler for the loading layout. It shows the loading status and, only when a user id is
 * stored, restarts from page 1 so PromotionListCallback2 replaces the list. Without a user id the
 * loading status remains.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.LoadingLayout;

class ReloadListener2 implements LoadingLayout.OnReloadListener {
    final PromotionListFragment2 fragment;

    ReloadListener2(PromotionListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload(View v) {
        if (fragment.loadingLayout != null) {
            fragment.loadingLayout.setStatus(4); // 加载中
        }
        if (CommonUtils.isNotEmpty(AppConfig.getUserId())) {
            fragment.pageIndex = 1;
            fragment.loadPromotions(1, fragment.pageIndex);
        }
    }
}
