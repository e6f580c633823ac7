/*
 * Asks HomeRecommendationCardActivity to fetch its recommendation card again, reading the
 * activity's propId at tap time rather than capturing it earlier.
 */
package com.belnevex.hdb.activity.manage;

import android.view.View;

import com.belnevex.hdb.view.LoadingLayout;

/**
 * 加载失败后点击重试
 */
class LoadingRetryListener implements LoadingLayout.OnReloadListener {

    private final HomeRecommendationCardActivity activity;

    LoadingRetryListener(HomeRecommendationCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload(View v) {
        activity.loadRecommendationCard(activity.propId);
    }
}
