/*
 * Forwards a tap on a record's cancel control to the adapter's cancel listener, passing the row
 * position and the record captured when the row was bound.
 */
package com.belnevex.hdb.adapter;

import android.view.View;

import app.api.service.result.entity.RecommendationRecordEntity;

/**
 * 取消点击对象
 */
class CancelClickListener2 implements View.OnClickListener {

    final int position;
    final RecommendationRecordEntity.UserPropLogListBean bean;
    final RecommendationRecordAdapter adapter;

    CancelClickListener2(RecommendationRecordAdapter adapter, int position, RecommendationRecordEntity.UserPropLogListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Reads adapter.listener at tap time, not at construction, so setOnCancelListener must
        // have been called before the first tap.
        adapter.listener.onCancelClick(view, position, bean);
    }
}
