/*
 * Applies a status filter picked from the screen list. The check box takes the entry's title and
 * is unchecked, which hides the panel when FilterVisibilityListener is its listener. The
 * fragment's status then becomes the entry's id and page 1 is reloaded.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;
import android.widget.AdapterView;

class ScreenItemClickListener implements AdapterView.OnItemClickListener {
    final MarketingFormFragment owner;

    ScreenItemClickListener(MarketingFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes screenEntities, so that list must match the rows shown in the
        // AdapterView.
        owner.screenCheckBox.setText(owner.screenEntities.get(position).getTitle());
        owner.screenCheckBox.setChecked(false);
        owner.status = owner.screenEntities.get(position).getId();
        owner.loadingLayout.setStatus(4);
        owner.page = 1;
        owner.loadPromotions(5, owner.page);
    }
}
