/*
 * Handles a tap in the city grid of AllCityListSelectActivity. The tapped city is marked chosen
 * and the previously selected one unmarked, then the adapter is refreshed. An analytics event is
 * sent when the page was opened from the home or search tab, and the city's name and id go back to
 * the caller with result code 20034. A null item at the tapped position only closes the selection.
 */
package com.belnevex.hdb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.api.service.result.entity.AreaEntity;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.StatisticsUtils;

/**
 * 城市选择点击监听
 *
 */
class CitySelectClickListener implements AdapterView.OnItemClickListener {
    /**
     * 所属Activity的引用
     */
    final AllCityListSelectActivity activity;

    CitySelectClickListener(AllCityListSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AreaEntity hotCity = (AreaEntity) parent.getItemAtPosition(position);
        // selectedIndex is the position of the currently chosen city. It is read before the flags
        // change so the old item can be cleared.
        AreaEntity lastCity = (AreaEntity) parent.getItemAtPosition(activity.selectedIndex);
        if (hotCity != null) {
            hotCity.isChoose = "1";
            lastCity.isChoose = "0";
            activity.cityAdapter.notifyDataSetChanged();
            if (activity.fromPage.equals("TabNewHomeActivity") && !CommonUtils.isEmpty(hotCity.area_name)) {
                StatisticsUtils.onEventValue("p_home_choice_city", "city_name", hotCity.area_name);
            }
            if (activity.fromPage.equals("TabSearchActivity") && !CommonUtils.isEmpty(hotCity.area_name)) {
                StatisticsUtils.onEventValue("p_search_choice_city", "city_name", hotCity.area_name);
            }

            Intent intent = new Intent();
            // When CommonUtils.isEmpty reports the name empty, an empty string is sent, so the
            // caller always gets a non-null cityName extra.
            intent.putExtra("cityName", CommonUtils.isEmpty(hotCity.area_name) ? "" : hotCity.area_name);
            intent.putExtra("cityId", hotCity.area_id);
            activity.setResult(20034, intent);
            activity.finishSelect();
        } else {
            activity.finishSelect();
        }
    }
}
