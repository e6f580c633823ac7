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
        // History shows only while searchInput holds focus. Focus on any other view, or lost
        // focus, switches back to the results.
        if (v == activity.searchInput && hasFocus) {
            activity.searchHistoryLayout.setVisibility(View.VISIBLE);
            activity.searchResultLayout.setVisibility(View.GONE);
        } else {
            activity.searchHistoryLayout.setVisibility(View.GONE);
            activity.searchResultLayout.setVisibility(View.VISIBLE);
        }
    }
}
