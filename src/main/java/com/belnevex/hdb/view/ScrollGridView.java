/*
 * Grid that grows to the height of all its rows so that an enclosing scroll container does the
 * scrolling.
 */
package com.belnevex.hdb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在可滚动的页面里的表格：高度撑开显示全部格子，自己不滚动
 */
public class ScrollGridView extends GridView {

    public ScrollGridView(Context context) {
        super(context);
    }

    public ScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The AT_MOST height Integer.MAX_VALUE >> 2 (536870911 px) fits in the size bits a
        // MeasureSpec keeps beside its mode. The grid therefore reports the full height of its
        // content rather than a clipped one.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
