/*
 * An EditText with only the two-argument constructor, so it is created from a layout, which also
 * supplies its look.
 */
package com.belnevex.hdb.view.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 下划线样式的输入框（样式在布局里）
 */
public class LineEditText extends EditText {

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
