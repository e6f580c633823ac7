/*
 * Shows one week, seven days taken from a CalendarMonthGrid, as cells with the day number or 今 for
 * today, the lunar label and a trip mark. Days are compared as yyyyMMdd strings built by
 * toDateStr, so today, the selected day and trip dates must all match that form.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.api.service.result.entity.DayEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.CalendarMonthGrid;

import java.util.ArrayList;
import java.util.List;

/**
 * 周日历一周的7天：今天、选中的天、有行程的天（登录后）分别标出
 */
public class WeekDayAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<DayEntity> days;
    private List<String> tripDates = new ArrayList<>();
    private boolean loggedIn;
    private DayEntity today;
    private String selectedDate;

    /**
     * @param weekIndex 第几周，从1开始
     */
    public WeekDayAdapter(Context context, CalendarMonthGrid monthGrid, int weekIndex) {
        inflater = LayoutInflater.from(context);
        // weekIndex 1 takes days 0 to 6, weekIndex 2 takes days 7 to 13; subList is a view on the
        // grid's list, not a copy.
        days = monthGrid.days.subList((weekIndex - 1) * 7, weekIndex * 7);
    }

    /**
     * @param tripDates 有行程的日期 yyyyMMdd
     */
    public void setTripDates(List<String> tripDates) {
        // Doesn't redraw the grid; setTripDates, setLoggedIn and setToday all leave notifying to
        // the caller, unlike setSelected.
        this.tripDates = tripDates;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setToday(DayEntity today) {
        this.today = today;
    }

    public void setSelected(DayEntity day) {
        selectedDate = toDateStr(day);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_week_day_item, parent, false);
        }
        DayEntity day = days.get(position);
        String date = toDateStr(day);
        boolean isToday = today != null && date.equals(toDateStr(today));
        TextView dayText = (TextView) convertView.findViewById(R.id.tv_day);
        dayText.setText(isToday ? "今" : String.valueOf(day.getDay()));
        dayText.setSelected(date.equals(selectedDate));
        dayText.setEnabled(day.getIsMonth() == 0);
        ((TextView) convertView.findViewById(R.id.tv_lunar)).setText(day.getChinaDayString());
        // INVISIBLE keeps the mark's space so cells line up; the mark shows only when logged in
        // and the date is listed.
        convertView.findViewById(R.id.view_trip_mark).setVisibility(loggedIn && tripDates.contains(date) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    private static String toDateStr(DayEntity day) {
        // Zero-pads to eight digits: month 3 and day 7 become 03 and 07 after a four-digit year.
        return String.format("%04d%02d%02d", day.getYear(), day.getMonth(), day.getDay());
    }
}
