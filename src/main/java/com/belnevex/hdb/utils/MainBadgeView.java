/*
 * A small TextView badge that sits in the top-right corner of a target view's FrameLayout parent.
 * It is built hidden with frame layout params, setTargetView adds it to the target's parent, and
 * setBadgeMargin turns dp offsets into pixels.
 */
package com.belnevex.hdb.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belnevex.hdb.R;

/**
 * 角标：盖在目标视图的右上角，没有数字时不显示
 */
public class MainBadgeView extends TextView {

    public MainBadgeView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.white_color));
        setTextSize(10);
        setBackgroundResource(R.drawable.bg_notice_count);
        setVisibility(View.GONE);
        // FrameLayout.LayoutParams with top-right gravity place it at the parent's corner, and
        // setBadgeMargin casts back to this same params type.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    /**
     * 放到目标所在的 FrameLayout 里，盖在目标上
     */
    public void setTargetView(View target) {
        // When the target's parent is not a FrameLayout, nothing is added and the badge never
        // appears.
        if (target.getParent() instanceof FrameLayout) {
            ((FrameLayout) target.getParent()).addView(this);
        }
    }

    /**
     * 与目标右上角的距离，单位 dp
     */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        float density = getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // dp to px by density, truncated: 5 dp at density 2.75 gives 13 px.
        params.setMargins((int) (left * density), (int) (top * density), (int) (right * density), (int) (bottom * density));
        setLayoutParams(params);
    }
}
