/*
 * A plain ImageView subclass with only the layout-inflation constructor, adding no behaviour.
 */
package com.belnevex.pro.hudongba.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 已选图片列表里的图片
 */
public class ImageViewPlus extends ImageView {

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
