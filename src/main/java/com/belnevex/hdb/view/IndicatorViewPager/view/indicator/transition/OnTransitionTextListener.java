/*
 * Holds text colours and sizes for the selected and unselected states and applies one pair to a
 * tab. The setters return this so calls can be chained.
 */
package com.belnevex.hdb.view.IndicatorViewPager.view.indicator.transition;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * tab 文字的选中与未选中样式：颜色与字号（sp）
 */
public class OnTransitionTextListener {

    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    /** 给一个 tab 套上样式，tab 是 TextView 时才有效 */
    public void onTransition(View tab, boolean selected) {
        if (tab instanceof TextView) {
            ((TextView) tab).setTextColor(selected ? selectColor : unSelectColor);
            // A select size of 0 or less leaves the text size untouched, including the default
            // when setSize is never called. Colours are always applied, and are 0 if setColor was
            // never called.
            if (selectSize > 0) {
                ((TextView) tab).setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectSize : unSelectSize);
            }
        }
    }
}
