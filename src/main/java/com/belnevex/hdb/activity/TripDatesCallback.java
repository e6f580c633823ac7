/*
 * Replaces the activity's tripList with the returned dates, hands that list to the week adapter
 * and redraws it. Errors are ignored, so the previous marks stay.
 */
package com.belnevex.hdb.activity;

import app.api.service.listener.TripDateListener;
import app.api.service.result.entity.ResultErrorEntity;

import java.util.List;

/**
 * 有行程的日期：在周日历上标出
 */
class TripDatesCallback implements TripDateListener {
    /**
     * 所属Activity的引用
     */
    final TabTourActivity activity;

    TripDatesCallback(TabTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onComplete(List<String> dates) {
        // The same tripList object is refilled in place rather than replaced, because TourHandler
        // also clears this list.
        activity.tripList.clear();
        activity.tripList.addAll(dates);
        activity.weekDayAdapter.setTripDates(activity.tripList);
        activity.weekDayAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
    }

    @Override
    public void onNetError(String msg) {
    }
}
