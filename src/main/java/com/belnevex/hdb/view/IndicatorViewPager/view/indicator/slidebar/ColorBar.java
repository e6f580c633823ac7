/*
 * Paints a filled bar of fixed height and colour, centred between two x edges. Its width is either
 * fixed or as wide as the span.
 */
package com.belnevex.hdb.view.IndicatorViewPager.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 选中 tab 下面的一条色块
 */
public class ColorBar {

    private final Paint paint = new Paint();
    private final int height;
    /** 宽度，0 为与 tab 同宽 */
    private int width;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** 在 left 与 right 之间居中画，底边在 bottom */
    public void draw(Canvas canvas, int left, int right, int bottom) {
        int barWidth = width > 0 ? width : right - left;
        // Centring example: left 100, right 300 and width 80 give barLeft (400 - 80) / 2 = 160, so
        // the bar spans 160 to 240.
        int barLeft = (left + right - barWidth) / 2;
        canvas.drawRect(barLeft, bottom - height, barLeft + barWidth, bottom, paint);
    }
}
