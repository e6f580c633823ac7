package com.belnevex.hdb.activity;

import android.view.View;

/**
 * 搜索输入框焦点监听
 *
 */
class SearchFocusListener implements View.OnFocusChangeListener {
    /**
     * 所属Activity的引用
     */
    final GaodeMapNewActivity activity;

    SearchFocusListener(GaodeMapNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The active search bar shows only while keywordsEdit holds focus. Focus on any other view,
        // or lost focus, switches back to the default bar.
        if (v == activity.keywordsEdit && hasFocus) {
            activity.activeSearchLayout.setVisibility(View.VISIBLE);
            activity.defaultSearchLayout.setVisibility(View.GONE);
        } else {
            activity.activeSearchLayout.setVisibility(View.GONE);
            activity.defaultSearchLayout.setVisibility(View.VISIBLE);
        }
    }
}
