/*
 * Places the reason popup for a list row. It measures the button's top on screen and the row
 * layout's height. When the space below the button is too small, it scrolls the fragment's list up
 * by that height and moves the popup up by the same amount.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnevex.pro.hudongba.adapter.MarketingListAdapter3;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class CausePopupListener implements MarketingListAdapter3.CauseCallback {

    final MarketingListFragment2 fragment;

    CausePopupListener(MarketingListFragment2 marketingListFragment2) {
        this.fragment = marketingListFragment2;
    }

    @Override
    public void onClick(View v, int position, ImageView causeBtn, LinearLayout layout, LuckDrawBean.PromotionListBean bean) {
        Rect rt2 = new Rect();
        causeBtn.getGlobalVisibleRect(rt2);
        Rect r = new Rect();
        layout.getHitRect(r);
        int screenHeight = fragment.getActivity().getWindowManager().getDefaultDisplay().getHeight();

        // Example: a screen height of 1920, a button top of 1700 and a layout height of 300 give
        // 1920 - 1700 - 80 = 140. That is less than 300, so the list scrolls 300 and the popup
        // opens at 1700 - 300 = 1400.
        if (screenHeight - rt2.top - 80 < r.bottom - r.top) {
            //判断当前布局有没有被覆盖住
            fragment.recyclerView.smoothScrollBy(0, r.bottom - r.top);
            DialogUtils.showCausePopup(fragment.getActivity(), rt2.top - (r.bottom - r.top), bean.getCause());
        } else {
            DialogUtils.showCausePopup(fragment.getActivity(), rt2.top, bean.getCause());
        }
    }
}
