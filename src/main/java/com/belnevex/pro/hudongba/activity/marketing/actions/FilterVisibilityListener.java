/*
 * Links the filter check box to the fragment's screenPanel. Checked shows the panel; unchecked
 * sets it to GONE rather than INVISIBLE, so it takes no layout space.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;
import android.widget.CompoundButton;

class FilterVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final MarketingFormFragment owner;

    FilterVisibilityListener(MarketingFormFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.screenPanel.setVisibility(View.VISIBLE);
        } else {
            owner.screenPanel.setVisibility(View.GONE);
        }
    }
}
