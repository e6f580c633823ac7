/*
 * Draws the image clipped to the largest centred circle, then strokes a border ring over its edge.
 * The border starts fully transparent, so none shows until setBorderColor is called.
 */
package com.belnevex.hdb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像，带一圈边框
 */
public class CircleImageView extends ImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is two density-independent pixels wide, which is 4 px at density 2.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(0x00000000);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        // The ring is drawn after restore, so it is not clipped, and its radius is cut by half the
        // stroke. A 100x80 view gives radius 40, and a 4 px stroke at radius 38 covers 36 to 40,
        // staying inside the view.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - borderPaint.getStrokeWidth() / 2, borderPaint);
    }
}
