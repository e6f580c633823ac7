/*
 * A LinearLayoutManager that reports it cannot scroll vertically, so the list only lays out its
 * rows and the enclosing view does all vertical scrolling.
 */
package com.belnevex.hdb.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 单日行程列表在滚动布局里，自身不滚动（TabTourActivity 的列表用）
 */
class SingleTripLayoutManager extends LinearLayoutManager {

    SingleTripLayoutManager(Context context, TabTourActivity activity) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
