/*
 * Plain ImageView with only the XML constructor and no added behaviour.
 */
package com.belnevex.hdb.view.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 富文本编辑器里的图片
 */
public class DataImageView extends ImageView {

    public DataImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
