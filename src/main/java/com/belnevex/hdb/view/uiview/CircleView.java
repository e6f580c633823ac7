/*
 * Draws a filled circle centred in the view with an optional ring. The border colour fills the
 * full circle first, then the fill colour is drawn over it, smaller by borderWidth. Each setter
 * stores its value and invalidates, so the next draw uses it.
 */
package com.belnevex.hdb.view.uiview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 实心圆点，可带边框：颜色选择器的色块
 */
public class CircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleColor;
    private int borderColor;
    private int borderWidth;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleColor(int color) {
        circleColor = color;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius comes from the shorter side. A 100×60 px view with borderWidth 4 draws a 30
        // px border circle and a 26 px fill, leaving a 4 px ring. With no colours set, both are 0
        // (transparent) and nothing shows.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(borderColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        paint.setColor(circleColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - borderWidth, paint);
    }
}
