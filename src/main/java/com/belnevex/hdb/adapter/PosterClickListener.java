/*
 * Handles clicks on a recommendation record's poster by opening the record's image URL through
 * DialogUtils.showImage, using the owning adapter's context.
 */
package com.belnevex.hdb.adapter;

import android.view.View;

import app.api.service.result.entity.RecommendationRecordEntity;

import com.belnevex.hdb.utils.DialogUtils;

class PosterClickListener implements View.OnClickListener {
    final RecommendationAdapter adapter;
    final RecommendationRecordEntity.UserPropLogListBean item;

    PosterClickListener(RecommendationAdapter adapter, RecommendationRecordEntity.UserPropLogListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The URL comes from the item captured at bind time, so it matches the row as it was when
        // this listener was created.
        DialogUtils.showImage(this.adapter.mContext, this.item.getImgUrl());
    }
}
