/*
 * Page-change listener for the second pager of the audit-state activity. On each selection it
 * highlights the matching dot in secondDots and sets secondTitleView to a configured description;
 * the scroll callbacks do nothing.
 */
package com.belnevex.hdb.activity.auth;

import android.support.v4.view.ViewPager;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.ConfigUtils;

class SecondPagerIndicatorListener implements ViewPager.OnPageChangeListener {

    final AuthenticationAuditStateActivity activity;

    SecondPagerIndicatorListener(AuthenticationAuditStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The selected dot is set blue on every pass and each other dot is dimmed, so only it
        // stays blue. secondDots needs at least secondDotCount entries, and position must be below
        // that count.
        for (int i = 0; i < activity.secondDotCount; i++) {
            activity.secondDots[position].setBackgroundResource(R.drawable.home_dot_blue);
            if (position != i) {
                activity.secondDots[i].setBackgroundResource(R.drawable.home_dot_trans_10);
            }
        }
        // Positions 0 and 1 get their own description, and every later page shares
        // AUDIT_DESC_THIRD.
        if (position == 0) {
            activity.secondTitleView.setText(ConfigUtils.getString(ConfigUtils.AUDIT_DESC_FIRST));
        } else if (position == 1) {
            activity.secondTitleView.setText(ConfigUtils.getString(ConfigUtils.AUDIT_DESC_SECOND));
        } else {
            activity.secondTitleView.setText(ConfigUtils.getString(ConfigUtils.AUDIT_DESC_THIRD));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
