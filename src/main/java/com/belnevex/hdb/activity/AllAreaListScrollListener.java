/*
 * Passes the start of a finger drag on the area list to the owning activity's onListTouchScroll.
 * Scroll position updates, flings and returning to idle do nothing.
 */
package com.belnevex.hdb.activity;

import android.widget.AbsListView;

class AllAreaListScrollListener implements AbsListView.OnScrollListener {
    final AllAreaListSelectActivity activity;


    AllAreaListScrollListener(AllAreaListSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only SCROLL_STATE_TOUCH_SCROLL reaches the activity, so a list still moving after a
        // fling does not call it again.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                activity.onListTouchScroll();
                break;
            default:
                break;
        }
    }


}
