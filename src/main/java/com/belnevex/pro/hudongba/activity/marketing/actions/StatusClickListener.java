package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnevex.pro.hudongba.adapter.MarketingFormListAdapter;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

/**
 * 被屏蔽的表单：在原因图标处显示原因，下方放不下时列表先上滚
 */
class StatusClickListener implements MarketingFormListAdapter.ImageClickListener {
    final MarketingFormFragment fragment;

    StatusClickListener(MarketingFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v, int position, ImageView causeImage, LinearLayout parentLayout, LuckDrawBean.PromotionListBean item) {
        Rect icon = new Rect();
        causeImage.getGlobalVisibleRect(icon);
        Rect row = new Rect();
        parentLayout.getHitRect(row);
        int height = row.bottom - row.top;
        if (fragment.getActivity().getWindowManager().getDefaultDisplay().getHeight() - icon.top - 80 < height) {
            fragment.recyclerView.smoothScrollBy(0, height);
            DialogUtils.showCausePopup(fragment.getActivity(), icon.top - height, item.getCause());
        } else {
            DialogUtils.showCausePopup(fragment.getActivity(), icon.top, item.getCause());
        }
    }
}
