/*
 * Refreshes the pager activity's position title on every scroll callback, so the text follows the
 * swipe while it happens.
 */
package com.belnevex.hdb.utils.photopicker;

import android.support.v4.view.ViewPager;

class PhotoPagerPageListener extends ViewPager.SimpleOnPageChangeListener {
    final PhotoPagerActivity activity;

    PhotoPagerPageListener(PhotoPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.activity.updateTitle();
    }
}
