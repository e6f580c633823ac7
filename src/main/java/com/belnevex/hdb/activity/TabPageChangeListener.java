/*
 * Keeps TabMeActivity's pageMode and a pref in step with the selected pager page. The marquee runs
 * only on page 1 and is stopped on any other page.
 */
package com.belnevex.hdb.activity;

import android.support.v4.view.ViewPager;

import com.belnevex.hdb.utils.PreferenceUtils;

/**
 * 翻页：记下当前页（0 参与者，1 主办方），下次进入仍停在这一页；主办方页的会员跑马灯只在该页滚动
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    private final TabMeActivity activity;

    TabPageChangeListener(TabMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.pageMode = position;
        // Stored under "acache.tabindex_switch_position" so the next visit can open on the same
        // page.
        PreferenceUtils.save(activity, "acache.tabindex_switch_position", position);
        // The marquee may not exist yet, so its flipping is changed only once it does.
        if (null != activity.marqueeView) {
            if (position == 1) {
                activity.marqueeView.startFlipping();
            } else {
                activity.marqueeView.stopFlipping();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
