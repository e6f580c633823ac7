/*
 * Shows a promotion's cause text in a dialog placed at the tapped image, scrolling the list first
 * when the item's row would not fit below it.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnevex.pro.hudongba.adapter.LotteryListAdapter;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class ScrollToItemListener implements LotteryListAdapter.CauseCallback {
    final LuckDrawFragment owner;

    ScrollToItemListener(LuckDrawFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view, int i, ImageView imageView, LinearLayout linearLayout, LuckDrawBean.PromotionListBean promotionListBean) {
        Rect rect = new Rect();
        imageView.getGlobalVisibleRect(rect);
        Rect rect2 = new Rect();
        linearLayout.getHitRect(rect2);
        // The space is the display height minus the image's top minus a fixed 80. getHitRect is
        // relative to the parent, so only the row height is used. Example: height 1920, top 1700,
        // row 300 gives 140 < 300, so the list scrolls 300 and the dialog sits at 1400. With top
        // 1000 the space is 840, and the dialog stays at 1000.
        if (owner.getActivity().getWindowManager().getDefaultDisplay().getHeight() - rect.top - 80 < rect2.bottom - rect2.top) {
            owner.recyclerView.smoothScrollBy(0, rect2.bottom - rect2.top);
            DialogUtils.showCauseDialog(owner.getActivity(), rect.top - (rect2.bottom - rect2.top), promotionListBean.getCause());
            return;
        }

        DialogUtils.showCauseDialog(owner.getActivity(), rect.top, promotionListBean.getCause());
    }
}
