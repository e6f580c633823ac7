/*
 * List that grows to the height of all its rows so that an enclosing scroll container does the
 * scrolling.
 */
package com.belnevex.hdb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在可滚动的页面里的列表：高度撑开显示全部行，自己不滚动
 */
public class ScrollListView extends ListView {

    public ScrollListView(Context context) {
        super(context);
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The AT_MOST height Integer.MAX_VALUE >> 2 (536870911 px) fits in a MeasureSpec's size
        // bits. ListView then measures every row and reports their total height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
