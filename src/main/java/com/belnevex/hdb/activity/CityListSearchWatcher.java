/*
 * Refilters the city list on every keystroke by passing the whole current search text and the
 * activity's full city list to filterCities. The before and after hooks do nothing.
 */
package com.belnevex.hdb.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 城市列表搜索监听
 *
 */
class CityListSearchWatcher implements TextWatcher {
    /**
     * 所属Activity的引用
     */
    final AllCityListSelectActivity activity;

    CityListSearchWatcher(AllCityListSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering always starts from allCities, so deleting characters widens the result again.
        activity.filterCities(s.toString(), activity.allCities);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
