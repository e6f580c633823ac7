/*
 * Hides the soft keyboard of AllCityListSelectActivity when the user starts dragging the city
 * list. Fling and idle states, and scroll position changes, do nothing.
 */
package com.belnevex.hdb.activity;

import android.widget.AbsListView;

/**
 * 城市列表滑动监听
 *
 */
class CityListScrollListener implements AbsListView.OnScrollListener {
    /**
     * 所属Activity的引用
     */
    final AllCityListSelectActivity activity;

    CityListScrollListener(AllCityListSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Only the touch-drag state reacts, so a list that keeps flinging after the finger
            // lifts does not call hideKeyboard again.
            case SCROLL_STATE_TOUCH_SCROLL:
                // 手指拖动列表时隐藏键盘
                activity.hideKeyboard();
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }
}
