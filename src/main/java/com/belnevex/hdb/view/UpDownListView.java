/*
 * Detects a pull-to-refresh gesture by comparing where the finger lifts with where it went down. A
 * refresh fires once and not again until stopRefresh clears the flag, so callers must call
 * stopRefresh when loading ends. Every event still goes on to ListView's own handling.
 */
package com.belnevex.hdb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 下拉刷新的列表：在顶部下拉超过 80dp 松手时刷新，刷新完调用 stopRefresh
 */
public class UpDownListView extends ListView {

    public interface RefreshCallback {
        void onRefresh();
    }

    private RefreshCallback refreshCallback;
    private boolean refreshing;
    private float downY;

    public UpDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    public void stopRefresh() {
        refreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && refreshCallback != null
                && getFirstVisiblePosition() == 0 && ev.getY() - downY > 80 * getResources().getDisplayMetrics().density) {
            refreshing = true;
            refreshCallback.onRefresh();
        }
        return super.onTouchEvent(ev);
    }
}
