/*
 * Applies a picked filter entry in PromotionListFragment2. It copies the entry's title to the
 * checkbox, unchecks it, stores the entry's id as promotionState, shows loading status 4 and
 * reloads page 1.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;
import android.widget.AdapterView;

/**
 * item点击，拿到具体某一个筛选器，再次加载列表，状态变更跟随
 */
class ScreenItemClickListener3 implements AdapterView.OnItemClickListener {

    final PromotionListFragment2 fragment;

    ScreenItemClickListener3(PromotionListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.screenCheckBox.setText(fragment.screenEntities.get(position).getTitle());
        fragment.screenCheckBox.setChecked(false);
        fragment.promotionState = fragment.screenEntities.get(position).getId();
        fragment.loadingLayout.setStatus(4);
        // pageIndex is reset so that a later load-more continues from page 2 under the new filter.
        fragment.pageIndex = 1;
        fragment.loadPromotions(1, fragment.pageIndex);
    }
}
