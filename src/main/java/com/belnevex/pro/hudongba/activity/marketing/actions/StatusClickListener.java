/*
 * Sends a form row's cause-icon tap to PromotionTabFragment.showCause. It passes the form fragment
 * and its recyclerView so the list can scroll when the popup lacks room below the icon.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnevex.pro.hudongba.adapter.MarketingFormListAdapter;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;

/**
 * 被屏蔽的表单：在原因图标处显示原因
 */
class StatusClickListener implements MarketingFormListAdapter.ImageClickListener {
    final MarketingFormFragment fragment;

    StatusClickListener(MarketingFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v, int position, ImageView causeImage, LinearLayout parentLayout, LuckDrawBean.PromotionListBean item) {
        // The row item's cause text is what the popup shows.
        PromotionTabFragment.showCause(fragment, fragment.recyclerView, causeImage, parentLayout, item.getCause());
    }
}
