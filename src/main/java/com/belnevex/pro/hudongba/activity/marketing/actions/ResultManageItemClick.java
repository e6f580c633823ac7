/*
 * Shows a post's shield_cause in a popup next to iv_more, using the same placement rule as the
 * party list. If ll_more's height does not fit in the space below the icon, PartyManageView's list
 * scrolls up by that height and the popup moves up by the same amount.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.api.service.result.entity.ResultManagePostEntityNew;

import com.belnevex.hdb.adapter.ManagePostAdapter;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class ResultManageItemClick implements ManagePostAdapter.ActionListener {
    final PartyManageView fragment;

    ResultManageItemClick(PartyManageView partyManageView) {
        fragment = partyManageView;
    }

    @Override
    public void onClick(View view, int position, ImageView iv_more, LinearLayout ll_more, ResultManagePostEntityNew entity) {
        // iv_more屏幕的位置
        Rect ivRect = new Rect();
        iv_more.getGlobalVisibleRect(ivRect);
        //ll_more的区域
        Rect llRect = new Rect();
        ll_more.getHitRect(llRect);
        // The reserved margin comes from CommonUtils.dip2px for 300 instead of a fixed 80. If that
        // returns 900 on a 2400 display with icon top 1200, h is 300, so an ll_more 400 tall
        // scrolls.
        int h = fragment.getActivity().getWindowManager().getDefaultDisplay().getHeight() - ivRect.top - CommonUtils.dip2px(fragment.getActivity(), 300.0);
        //判断下方剩余空间是否放得下ll_more
        if (h < llRect.bottom - llRect.top) {
            fragment.recyclerView.smoothScrollBy(0, llRect.bottom - llRect.top);//往上滚动
            DialogUtils.showCausePopup(fragment.getActivity(), ivRect.top - (llRect.bottom - llRect.top),
                    entity.shield_cause);
        } else {
            DialogUtils.showCausePopup(fragment.getActivity(), ivRect.top, entity.shield_cause);
        }
    }
}
