/*
 * Builds the 49 day cells of one month's calendar page. The constructor turns a selected year and
 * month plus a month offset into the target month. refresh then asks CalendarHelper for the
 * leap-year flag, the month lengths and the first weekday, and fillDays turns these into DayEntity
 * cells. Each cell carries a Gregorian year, month and day, a lunar day string from
 * LunarDayFormatter, and an isMonth flag of -1, 0 or 1 for the previous, current or next month.
 */
package com.belnevex.hdb.utils;

import app.api.service.result.entity.DayEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历
 */
public class CalendarMonthGrid {

    /**
     * Number of cells in the grid: 7 rows of 7.
     */
    private double maxCells = 49;

    public int leadingBlankDays;   //每月1日的首位是那个星期
    public int daysInMonth;        //某年某月天数
    public int prevMonthDays;      //上一个月的天数主要是为了显示上一个月的那几天
    public boolean leapYear;       //当前年是闰年吗?


    public List<DayEntity> days = new ArrayList<>();
    public List<DayEntity> extraDays = new ArrayList<>();
    private String firstText;     //当前显示的年
    private String secondText;    //当前显示的月

    private SimpleDateFormat dateFormat;

    private final String today;
    private final int todayYear;
    private final int todayMonth;
    private final int todayDay;
    private final int targetYear;
    private final int targetMonth;

    private final int mode; //日历类型
    private CalendarHelper calendarHelper; //公历日历
    private LunarDayFormatter lunarHelper;         //农历日历

    public CalendarMonthGrid(int offShoot, int page, int selectYear, int selectMonth, int mode) {
        dateFormat = new SimpleDateFormat("yyyy-M-d");
        today = dateFormat.format(new Date());
        final Calendar c = Calendar.getInstance();

        todayYear = c.get(Calendar.YEAR);     //当前这一天的年
        todayMonth = c.get(Calendar.MONTH);   //当前这一天的月 1月：0 2月1等
        todayDay = c.get(Calendar.DAY_OF_MONTH);  //当前这一天的日

        calendarHelper = new CalendarHelper();
        lunarHelper = new LunarDayFormatter();

        //下面是开始部分时间计算
        int year;
        int month;

        // Month arithmetic with months numbered 1 to 12. selectMonth 11 with offShoot 3 gives 14,
        // which is year + 1 and month 2. A sum of 12 is caught by the % 12 == 0 case, so it stays
        // December of selectYear rather than becoming month 0 of the next year.
        if (selectMonth + offShoot > 0) {
            if ((selectMonth + offShoot) % 12 == 0) {
                year = selectYear + (selectMonth + offShoot) / 12 - 1;
                month = 12;
            } else {
                year = selectYear + (selectMonth + offShoot) / 12;
                month = (selectMonth + offShoot) % 12;
            }
        } else {
            // Handles sums of zero or less. Java division truncates toward zero, so a sum of -1
            // gives month 11 of selectYear - 1, and a sum of 0 gives December of selectYear - 1.
            year = selectYear - 1 + (selectMonth + offShoot) / 12;
            month = 12 + ((selectMonth + offShoot) % 12);
            int wrappedMonth = month % 12;
        }
        targetYear = year;
        targetMonth = month;
        this.mode = mode;
        refresh(targetYear, targetMonth);
    }

    /**
     * 刷新月数据
     *
     * @param year  年份
     * @param month 月份
     */
    public void refresh(int year, int month) {
        // leadingBlankDays is used as the number of previous-month cells before day 1.
        // prevMonthDays is used as the last day of the previous month.
        leapYear = calendarHelper.isLeapYear(year);
        daysInMonth = calendarHelper.getDaysInMonth(leapYear, month);
        leadingBlankDays = calendarHelper.getFirstDayOfWeek(year, month);
        prevMonthDays = calendarHelper.getDaysInMonth(leapYear, month - 1);

        // fillDays appends to days and reads the values set above, so they must be computed first.
        fillDays(year, month);
    }

    private void fillDays(int year, int month) {

        int cdMon = 1;

        //日历只显示7*7数据,一部分是上个月的，一部分是这个月的，其余是下个月的
        for (int i = 0; i < (double) maxCells; i++) {
            //计算结果用Entity封装
            DayEntity dayEntity = new DayEntity();//日历对应的Day实体
            dayEntity.setYear(year);

            //计算最前面的日历,相对于目前显示的月和年是前一个月，所以设置非本月为-1
            if (i < leadingBlankDays) {  //上个月的天
                // Fills the leading cells with the previous month's last days. With prevMonthDays
                // 30 and leadingBlankDays 3, cells 0 to 2 hold days 28, 29 and 30. For January,
                // the stored month wraps to December of the previous year.
                final int day = prevMonthDays - leadingBlankDays + 1 + i;
                final String chinaDay = lunarHelper.formatDay(year, month - 1, day, false);

                dayEntity.setMonth(month - 1);
                if (month - 1 <= 0) {
                    dayEntity.setYear(year - 1);
                    dayEntity.setMonth(12);
                }
                dayEntity.setDay(day);
                dayEntity.setChinaDayString(chinaDay);
                dayEntity.setIsMonth(-1);
            } else if (i < daysInMonth + leadingBlankDays) { //当月的天
                // Fills the current month's cells. With 3 leading cells, cell 3 is day 1 and cell
                // 3 + daysInMonth - 1 is the last day. The header year and month texts are taken
                // from these cells.
                final int day = i - leadingBlankDays + 1;

                final String chinaDay = lunarHelper.formatDay(year, month, i - leadingBlankDays + 1, false);
                dayEntity.setYear(year);
                dayEntity.setMonth(month);
                dayEntity.setDay(day);
                dayEntity.setChinaDayString(chinaDay);
                setFirstText(year + "");
                setSecondText(month + "");
                dayEntity.setIsMonth(0);
            } else {
                // The remaining cells count up from day 1 of the next month through cdMon.
                // December wraps to January of the next year.
                final String chinaDay = lunarHelper.formatDay(year, month + 1, cdMon, false);
                dayEntity.setMonth(month + 1);
                if (month + 1 > 12) {
                    dayEntity.setYear(year + 1);
                    dayEntity.setMonth(1);
                }
                dayEntity.setDay(cdMon);
                dayEntity.setChinaDayString(chinaDay);
                dayEntity.setIsMonth(1);
                cdMon++;
            }
            days.add(dayEntity);
        }
    }

    public String getFirstText() {
        return firstText;
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    public String getSecondText() {
        return secondText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }
}
