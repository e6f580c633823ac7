/*
 * Keeps the collection screen in step when the pager changes page. It records the new index as
 * currentTab, sends edit mode to that page's handler, resets the button tag to edit and bolds only
 * the new tab's title.
 */
package com.belnevex.pro.hudongba.activity.mycollect;

import android.graphics.Typeface;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.IndicatorViewPager.view.indicator.Indicator;
import com.belnevex.hdb.view.IndicatorViewPager.view.indicator.IndicatorViewPager;

class PageChangeListener implements IndicatorViewPager.OnIndicatorPageChangeListener {
    private  final MyCollectionActivity activity;
    private final Indicator tabs;

    PageChangeListener(MyCollectionActivity activity, Indicator tabs) {
        this.activity = activity;
        this.tabs = tabs;
    }

    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {

        // Set before updateMode so the message reaches the new page's handler.
        activity.currentTab = currentItem;
        activity.updateMode("edit");
        activity.btnRight.setTag("edit");
        // 设置指定位置的Item字体非粗体
        for (int i = 0; i < activity.tabTitles.size(); i++) {
            CommonUtils.getTabTextView(tabs, i).setTypeface(Typeface.DEFAULT);
        }
        CommonUtils.getTabTextView(tabs, currentItem).setTypeface(Typeface.DEFAULT_BOLD);
    }

}
