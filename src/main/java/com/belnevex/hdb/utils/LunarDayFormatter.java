/*
 * Turns a Gregorian date into Chinese lunar month and day text using ICU's ChineseCalendar.
 */
package com.belnevex.hdb.utils;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * 公历日期转农历日
 */
public class LunarDayFormatter {

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] TENS = {"初", "十", "廿", "三"};

    /**
     * @param month     公历月份（1-12，超出时顺延到相邻的年）
     * @param withMonth true 时带农历月份；false 时只有日，初一显示为月份
     * @return 如 "初八"、"二月"、"闰四月十五"
     */
    public String formatDay(int year, int month, int day, boolean withMonth) {
        // GregorianCalendar takes zero-based months, hence month - 1; being lenient, month 13
        // rolls into January of the next year.
        ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        // ChineseCalendar.MONTH is zero-based, so 0 picks 正月; a leap month gets the 闰 prefix.
        String monthText = (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + MONTHS[lunar.get(ChineseCalendar.MONTH)];
        String dayText;
        if (lunarDay == 10) {
            dayText = "初十";
        } else if (lunarDay == 20) {
            dayText = "二十";
        } else if (lunarDay == 30) {
            dayText = "三十";
        } else {
            // Tens prefix plus unit digit: day 8 gives TENS[0] + DIGITS[7] = 初八, day 15 gives 十五,
            // day 21 gives 廿一; days 10, 20 and 30 are handled above.
            dayText = TENS[lunarDay / 10] + DIGITS[(lunarDay - 1) % 10];
        }
        if (withMonth) {
            return monthText + dayText;
        }
        // Without the month, the first lunar day shows the month name instead, for example 二月.
        return lunarDay == 1 ? monthText : dayText;
    }
}
