/*
 * Drives the map search box of GaodeMapNewActivity. Each text change clears the current search
 * results and asks for input tips for the trimmed text within searchCity. TipResultListener turns
 * those tips into drop-down suggestions. After each change a POI search also runs on the untrimmed
 * text.
 */
package com.belnevex.hdb.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;

/**
 * 搜索框文本监听
 *
 */
class MapSearchWatcher implements TextWatcher {
    /**
     * 所属Activity的引用
     */
    final GaodeMapNewActivity activity;

    MapSearchWatcher(GaodeMapNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        //清除搜索结果
        activity.searchResults.clear();

        String text = cs.toString().trim();

        Inputtips inputTips = new Inputtips(activity, new TipResultListener(this));
        try {
            inputTips.requestInputtips(text, activity.searchCity);
        } catch (AMapException e) {
            // A failed tip request is only logged, and the POI search in afterTextChanged still
            // runs.
            e.printStackTrace();
        }

    }


    @Override
    public void afterTextChanged(Editable s) {
        activity.searchPoi(s.toString(), activity.searchCity);
    }
}
