/*
 * Copies each newly selected ViewPager page index into InvitationActivity.positionIndex, so the
 * activity can read which style page is current.
 */
package com.belnevex.hdb.activity.manage;

import android.support.v4.view.ViewPager;

/**
 * 记下当前的样式页
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final InvitationActivity activity;

    PageChangeListener(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.positionIndex = position;
    }
}
