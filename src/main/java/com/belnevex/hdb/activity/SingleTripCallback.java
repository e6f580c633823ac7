/*
 * Puts the selected day's trips into TabTourActivity's single-trip adapter and shows noDataLayout
 * only for an empty list. Errors are shown as a message through the activity.
 */
package com.belnevex.hdb.activity;

import android.view.View;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.TripEntity;

import java.util.List;

/**
 * 选中日期的行程列表，没有行程时显示无数据布局
 */
class SingleTripCallback extends ApiCallback<TripEntity> {
    /**
     * 所属Activity的引用
     */
    final TabTourActivity activity;

    SingleTripCallback(TabTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(List<TripEntity> list) {
        activity.singleTripAdapter.setAndNotifyData(list);
        activity.noDataLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        // On error the adapter keeps its previous trips, and noDataLayout is left as it was.
        activity.showMessage(errorEntity.errorContext);
    }

    @Override
    public void onNetError(String msg) {
        activity.showMessage(msg);
    }
}
