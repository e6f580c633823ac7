/*
 * Sends one statistics event named "page_" plus the activity's simple class name, such as
 * "page_MainActivity", on every init call.
 */
package com.belnevex.pro.hudongba.utils;

import android.app.Activity;

import com.belnevex.hdb.utils.StatisticsUtils;

/**
 * 列表页的展现统计
 */
public class PageTrackHelper {

    public void init(Activity activity) {
        StatisticsUtils.onEvent("page_" + activity.getClass().getSimpleName());
    }
}
