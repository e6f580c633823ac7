/*
 * Handles clicks on a recommendation row's cancel text by passing the view, the row position and
 * the record to the adapter's OnCancelClickListener.
 */
package com.belnevex.hdb.adapter;

import android.view.View;

import app.api.service.result.entity.RecommendationRecordEntity;

class CancelClickListener implements View.OnClickListener {
    final RecommendationAdapter adapter;
    final int position;
    final RecommendationRecordEntity.UserPropLogListBean item;

    CancelClickListener(RecommendationAdapter adapter, int position, RecommendationRecordEntity.UserPropLogListBean item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The listener field is read on click with no null check, so setListener must be called
        // before a row can be clicked.
        this.adapter.listener.onCancelClick(view, this.position, this.item);
    }
}
