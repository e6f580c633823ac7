/*
 * Orders AreaEntity items by area_fname and breaks ties by spelling, both through
 * String.compareTo's code-unit order, which puts "~" after uppercase letters; neither field may be
 * null.
 */
package com.belnevex.hdb.view;

import app.api.service.result.entity.AreaEntity;

import java.util.Comparator;

/**
 * 城市排序：按首字母分组（"~" 排在 Z 之后），组内按拼音
 */
public class AreaComparator implements Comparator<AreaEntity> {

    @Override
    public int compare(AreaEntity a, AreaEntity b) {
        int result = a.area_fname.compareTo(b.area_fname);
        if (result == 0) {
            result = a.spelling.compareTo(b.spelling);
        }
        return result;
    }
}
