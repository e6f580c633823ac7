/*
 * Shows an H5 promotion row's cause popup next to the tapped icon. It compares the space below the
 * icon with the row's height. When there is too little space, it scrolls the list by one row
 * height and moves the popup's y up by the same amount.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnevex.pro.hudongba.adapter.H5ListAdapter.CauseCallback;
import com.belnevex.pro.hudongba.entity.SignUpBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class PromotionCauseListener implements CauseCallback {

    final PromotionListFragment2 fragment;

    PromotionCauseListener(PromotionListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v, int position, ImageView imageView, LinearLayout mLinearLayout, SignUpBean.PromotionListBean promotionListBean) {
        Rect outRect = new Rect();
        imageView.getGlobalVisibleRect(outRect);

        Rect outRect2 = new Rect();
        mLinearLayout.getHitRect(outRect2);

        // Screen height minus the icon's top and a fixed 80; for example, 1920 - 1700 - 80 = 140.
        int spaceBelow = fragment.getActivity().getWindowManager().getDefaultDisplay().getHeight() - outRect.top - 80;
        // Row height taken from its hit rect; for example, top 300 and bottom 500 give 200, which
        // exceeds 140, so the scroll branch runs and the popup y becomes 1700 - 200 = 1500.
        int itemHeight = outRect2.bottom - outRect2.top;
        // 下方空间不足时先滚动列表，再把原因弹窗上移
        if (spaceBelow < itemHeight) {
            fragment.recyclerView.smoothScrollBy(0, outRect2.bottom - outRect2.top);
            DialogUtils.showCausePopup(fragment.getActivity(), outRect.top - (outRect2.bottom - outRect2.top), promotionListBean.getCause());
        } else {
            DialogUtils.showCausePopup(fragment.getActivity(), outRect.top, promotionListBean.getCause());
        }
    }
}
