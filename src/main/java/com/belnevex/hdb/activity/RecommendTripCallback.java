/*
 * Fills TabTourActivity's recommend adapter with the returned parties. The tip layout and its two
 * divider lines are shown only when the list has entries.
 */
package com.belnevex.hdb.activity;

import android.view.View;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.HotPartyEntity;

import java.util.List;

/**
 * 推荐行程列表，有推荐时显示分割标题
 */
class RecommendTripCallback extends ApiCallback<HotPartyEntity> {
    /**
     * 所属Activity的引用
     */
    final TabTourActivity activity;

    RecommendTripCallback(TabTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(List<HotPartyEntity> list) {
        activity.recommendAdapter.setAndNotifyData(list);
        // INVISIBLE rather than GONE, so the three views keep their space in the layout when the
        // list is empty.
        int visibility = list.isEmpty() ? View.INVISIBLE : View.VISIBLE;
        activity.recommendTipLayout.setVisibility(visibility);
        activity.line1.setVisibility(visibility);
        activity.line2.setVisibility(visibility);
    }
}
