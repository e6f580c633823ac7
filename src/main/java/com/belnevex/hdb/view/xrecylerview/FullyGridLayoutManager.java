/*
 * A grid layout manager with auto-measure turned on, so a RecyclerView that wraps its content
 * takes its height from its laid-out items.
 */
package com.belnevex.hdb.view.xrecylerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 嵌套在滚动页面里的网格：高度随全部内容（GridLayoutManager 的自动测量）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }
}
