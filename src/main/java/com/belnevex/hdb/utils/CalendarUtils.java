/*
 * Week arithmetic over a CalendarMonthGrid's cells, seven per row.
 */
package com.belnevex.hdb.utils;

import app.api.service.result.entity.DayEntity;

/**
 * 周日历：月份网格按周（每行7天）划分
 */
public class CalendarUtils {

    /**
     * 本月的天占了几周
     */
    public static int getWeekCount(CalendarMonthGrid grid) {
        // Rounds up: 3 blank days plus 31 days gives (3 + 31 + 6) / 7 = 5 weeks.
        return (grid.leadingBlankDays + grid.daysInMonth + 6) / 7;
    }

    /**
     * 这一天在本月的第几周（从1开始），不是本月的天为第1周
     */
    public static int getWeekIndex(CalendarMonthGrid grid, DayEntity day) {
        for (int i = 0; i < grid.days.size(); i++) {
            DayEntity cell = grid.days.get(i);
            if (cell.getIsMonth() == 0 && cell.getYear() == day.getYear() && cell.getMonth() == day.getMonth()
                    && cell.getDay() == day.getDay()) {
                // Only cells whose getIsMonth() is 0 match; cell 10 lies in row 10 / 7 = 1, so it
                // is week 2.
                return i / 7 + 1;
            }
        }
        return 1;
    }
}
