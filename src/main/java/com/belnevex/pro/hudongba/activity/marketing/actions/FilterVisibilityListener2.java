/*
 * Shows the fragment's filter layout while the toggle is checked and hides it otherwise. Hiding
 * uses GONE rather than INVISIBLE, so the closed layout takes up no space.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;
import android.widget.CompoundButton;

class FilterVisibilityListener2 implements CompoundButton.OnCheckedChangeListener {

    final MarketingListFragment2 fragment;

    FilterVisibilityListener2(MarketingListFragment2 marketingListFragment2) {
        this.fragment = marketingListFragment2;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.screenLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.screenLayout.setVisibility(View.GONE);
        }
    }
}
