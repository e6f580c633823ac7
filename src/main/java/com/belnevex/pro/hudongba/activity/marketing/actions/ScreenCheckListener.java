/*
 * Ties the visibility of PromotionListFragment2's partyScreenLayout to the checked state of the
 * checkbox this listener is attached to.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 筛选按钮选中状态
 */
class ScreenCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PromotionListFragment2 fragment;

    ScreenCheckListener(PromotionListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // setChecked calls made from code also fire this listener, so unchecking programmatically
        // hides the panel as well.
        if (isChecked) {
            fragment.partyScreenLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.partyScreenLayout.setVisibility(View.GONE);
        }
    }
}
