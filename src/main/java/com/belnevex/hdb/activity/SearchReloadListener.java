/*
 * Reloads the search categories by calling the activity's loadSearchData whenever the loading
 * layout's retry is tapped.
 */
package com.belnevex.hdb.activity;

import android.view.View;

import com.belnevex.hdb.view.LoadingLayout;

/**
 * 发现页分类加载失败后点击重试
 */
class SearchReloadListener implements LoadingLayout.OnReloadListener {

    final TabSearchNewActivity activity;

    SearchReloadListener(TabSearchNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload(View v) {
        activity.loadSearchData();
    }
}
