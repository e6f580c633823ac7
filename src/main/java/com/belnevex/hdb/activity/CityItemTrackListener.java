/*
 * Handles a tap in the city list. The tapped AreaEntity goes to
 * AllCityListSelectActivity.selectCity, and an analytics event with the city name is sent when the
 * list was opened from the home or the search tab.
 */
package com.belnevex.hdb.activity;

import android.view.View;
import android.widget.AdapterView;

import app.api.service.result.entity.AreaEntity;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.StatisticsUtils;

/**
 * 城市选择点击监听
 *
 */
class CityItemTrackListener implements AdapterView.OnItemClickListener {
    /**
     * 所属Activity的引用
     */
    final AllCityListSelectActivity activity;

    CityItemTrackListener(AllCityListSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AreaEntity entity = (AreaEntity) parent.getItemAtPosition(position);
        //选择出对应的地址
        AllCityListSelectActivity.selectCity(activity, entity);
        // fromPage must not be null here, since equals is called on it. A city whose name
        // CommonUtils.isEmpty reports empty is still selected but is not reported.
        if (activity.fromPage.equals("TabNewHomeActivity") && entity != null && !CommonUtils.isEmpty(entity.area_name)) {
            StatisticsUtils.onEventValue("p_home_choice_city", "city_name", entity.area_name);
        }
        if (activity.fromPage.equals("TabSearchActivity") && entity != null && !CommonUtils.isEmpty(entity.area_name)) {
            StatisticsUtils.onEventValue("p_search_choice_city", "city_name", entity.area_name);
        }
    }
}
