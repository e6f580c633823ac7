/*
 * An ImageView that reports its measured width and height to an optional listener after each
 * measure pass, so callers can react to the size the layout settled on.
 */
package com.belnevex.hdb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CalculateImageView extends ImageView {

    private OnMeasureListener sizeListener;

    public void setOnMeasureListener(OnMeasureListener l) {
        this.sizeListener = l;
    }

    public CalculateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalculateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // This runs after super.onMeasure, so the measured width and height hold this pass's
        // results. With no listener set, the view measures like a plain ImageView. onMeasure can
        // run several times per layout, so the listener may be called repeatedly.
        if (sizeListener != null) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            sizeListener.onMeasured(width, height);
        }
    }


    public interface OnMeasureListener {
        //此处回调得到 view 尺寸回调参数
        void onMeasured(int width, int height);
    }
}
