/*
 * Handles clicks by showing a recommendation record's reason text in a hint dialog through
 * DialogUtils, using the context of the RecommendationAdapter that created it.
 */
package com.belnevex.hdb.adapter;

import android.view.View;

import app.api.service.result.entity.RecommendationRecordEntity;

import com.belnevex.hdb.utils.DialogUtils;

class ReasonClickListener implements View.OnClickListener {
    final RecommendationAdapter adapter;
    final RecommendationRecordEntity.UserPropLogListBean item;

    ReasonClickListener(RecommendationAdapter adapter, RecommendationRecordEntity.UserPropLogListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The reason comes from the item captured when RecommendationAdapter bound the row, and
        // the adapter attaches this listener only for audit status "2".
        DialogUtils.showHint(this.adapter.mContext, (CharSequence) this.item.getReason());
    }
}
