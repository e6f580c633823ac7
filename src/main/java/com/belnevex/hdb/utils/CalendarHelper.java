/*
 * Calendar arithmetic that tests for leap years, gives the number of days in a month, and finds
 * which weekday a month starts on. The last two methods also store their result in an instance
 * field before returning it.
 */
package com.belnevex.hdb.utils;

import java.util.Calendar;

/**
 * 日历控件工具类
 *
 */
public class CalendarHelper {
    private int daysInMonth = 0;
    private int firstDayOfWeek = 0;

    /**
     * 判断是否是闰年(闰年时2月是29天。其他年都是28天) 闰年是公历4年一闰，100年不闰，400年再闰
     *
     * @param nstrYear 年份
     * @return true是闰年
     */
    public boolean isLeapYear(int nstrYear) {
        // A century year is a leap year only if it is divisible by 400; any other year is a leap
        // year if it is divisible by 4. For example, 1900 gives false, 2000 gives true and 2024
        // gives true.
        return (nstrYear % 100 == 0 && (nstrYear % 400 == 0)) || (nstrYear % 100 != 0 && (nstrYear % 4 == 0));
    }

    /**
     * 获得月份天数
     *
     * @param isLeapYear 是否为闰年
     * @param month      月份
     * @return int 月份天数
     */
    public int getDaysInMonth(boolean isLeapYear, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                daysInMonth = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                daysInMonth = 30;
                break;
            case 2:
                if (isLeapYear) {
                    daysInMonth = 29;
                } else {
                    daysInMonth = 28;
                }
                break;
        }
        return daysInMonth;
    }

    /**
     * 获得月份的第一天是周几
     *
     * @param year  year年份
     * @param month month月份
     * @return int 月份的第一天是周几
     */
    public int getFirstDayOfWeek(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // Calendar months start at 0, so month 3 (March) is set as 2. The day is fixed to the 1st
        // of the month.
        cal.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 gives 0 for Sunday
        // through 6 for Saturday.
        firstDayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return firstDayOfWeek;
    }
}
