/*
 * A row of tabs that IndicatorViewPager fills through getItemContainer and drives with
 * setCurrentItem. Taps are reported through the selection listener.
 */
package com.belnevex.hdb.view.IndicatorViewPager.view.indicator;

import android.view.View;
import android.view.ViewGroup;

/**
 * 一排 tab（页面指示器库中本应用用到的部分）：一项被点中时通知 OnItemSelectedListener
 */
public interface Indicator {

    /** 放 tab 的容器 */
    ViewGroup getItemContainer();

    View getItemView(int position);

    int getCurrentItem();

    void setCurrentItem(int position);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    interface OnItemSelectedListener {
        /**
         * select is the tapped position and preSelect the one that was selected before it.
         */
        void onItemSelected(View selectItemView, int select, int preSelect);
    }
}
