/*
 * A vertical list layout manager with auto-measure turned on, so a RecyclerView that wraps its
 * content takes its height from its items.
 */
package com.belnevex.hdb.view.xrecylerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌套在列表里的竖向列表：高度随全部内容（LinearLayoutManager 的自动测量）
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
