/*
 * Page-change listener for the first pager of the audit-state activity. On each selection it
 * highlights the matching indicator dot and swaps the title for a configured tip; the scroll
 * callbacks do nothing.
 */
package com.belnevex.hdb.activity.auth;

import android.support.v4.view.ViewPager;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.ConfigUtils;

class FirstPagerIndicatorListener implements ViewPager.OnPageChangeListener {

    final AuthenticationAuditStateActivity activity;

    FirstPagerIndicatorListener(AuthenticationAuditStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each pass marks the selected dot blue and dims the others, so after the loop only the
        // selected dot is blue. dots must hold at least dotCount entries, and position must be
        // below that count.
        for (int i = 0; i < activity.dotCount; i++) {
            activity.dots[position].setBackgroundResource(R.drawable.home_dot_blue);
            if (position != i) {
                activity.dots[i].setBackgroundResource(R.drawable.home_dot_trans_10);
            }
        }
        // Every position past 1 uses the third tip; for example, page 4 shows AUDIT_TIP_THIRD.
        if (position == 0) {
            activity.titleView.setText(ConfigUtils.getString(ConfigUtils.AUDIT_TIP_FIRST));
        } else if (position == 1) {
            activity.titleView.setText(ConfigUtils.getString(ConfigUtils.AUDIT_TIP_SECOND));
        } else {
            activity.titleView.setText(ConfigUtils.getString(ConfigUtils.AUDIT_TIP_THIRD));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
