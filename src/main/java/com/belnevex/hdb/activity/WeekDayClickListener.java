/*
 * Handles a tap on the week calendar: the tapped DayEntity is read from the adapter, marked
 * selected, then passed to selectDate with the activity's current login flag.
 */
package com.belnevex.hdb.activity;

import android.view.View;
import android.widget.AdapterView;

import app.api.service.result.entity.DayEntity;

/**
 * 点周日历上的一天：选中并加载这天的行程
 */
class WeekDayClickListener implements AdapterView.OnItemClickListener {
    /**
     * 所属Activity的引用
     */
    final TabTourActivity activity;

    WeekDayClickListener(TabTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DayEntity day = (DayEntity) parent.getItemAtPosition(position);
        activity.weekDayAdapter.setSelected(day);
        activity.selectDate(day, activity.loggedIn);
    }
}
