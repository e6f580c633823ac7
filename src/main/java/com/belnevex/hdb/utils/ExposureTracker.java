/*
 * Records one exposure event for each visible activity row whenever the list comes to rest.
 * Attached as a scroll listener, it reads the HomeDataEntity that row binding stored under
 * R.id.tag_party and reports its infoId36 with modelName and the row's one-based position.
 */
package com.belnevex.hdb.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.api.service.result.entity.HomeDataEntity;

import com.belnevex.hdb.R;

/**
 * 活动列表的曝光统计：列表停止滑动时，把看得到的活动（DialogUtils.bindPartyItem 记在行上）记一次曝光
 */
public class ExposureTracker extends RecyclerView.OnScrollListener {

    private final String modelName;

    public ExposureTracker(String modelName) {
        this.modelName = modelName;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state counts, so rows passing by during a fling are never reported; each
        // new stop reports every row on screen again.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View row = recyclerView.getChildAt(i);
            Object party = row.getTag(R.id.tag_party);
            if (party instanceof HomeDataEntity) {
                // Adapter positions start at 0, so the first row is reported as "1"; rows without
                // a HomeDataEntity tag are skipped.
                CommonUtils.trackExposure(modelName, "app_custom_list", "", "homepage", ((HomeDataEntity) party).infoId36,
                        String.valueOf(recyclerView.getChildAdapterPosition(row) + 1));
            }
        }
    }
}
