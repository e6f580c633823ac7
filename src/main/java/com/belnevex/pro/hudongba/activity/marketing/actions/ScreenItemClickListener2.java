/*
 * Applies a filter choice. It copies the chosen entry's title to the toggle, unchecks it, stores
 * the entry's id as the fragment's promotionId and reloads.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;
import android.widget.AdapterView;

import com.belnevex.pro.hudongba.entity.PartyScreenEntity;

class ScreenItemClickListener2 implements AdapterView.OnItemClickListener {

    final MarketingListFragment2 fragment;

    ScreenItemClickListener2(MarketingListFragment2 marketingListFragment2) {
        this.fragment = marketingListFragment2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        fragment.screenToggle.setText(fragment.screenList.get(position).getTitle());
        fragment.screenToggle.setChecked(false);
        fragment.promotionId = fragment.screenList.get(position).getId();
        fragment.screenAdapter.setSelectedType(4);
        // The page is reset before loading, so later load-more calls from PageRefreshListener
        // continue from the filtered first page.
        fragment.page = 1;
        fragment.loadData(4, fragment.page);
    }
}
