/*
 * Passes the AreaEntity at the tapped position to AllCityListSelectActivity.selectCity and sends
 * no analytics event.
 */
package com.belnevex.hdb.activity;

import android.view.View;
import android.widget.AdapterView;

import app.api.service.result.entity.AreaEntity;

/**
 * 城市列表表项点击
 *
 */
class CityListItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 所属Activity的引用
     */
    final AllCityListSelectActivity activity;

    CityListItemClickListener(AllCityListSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The list's adapter must supply AreaEntity items, or this cast throws.
        AreaEntity entity = (AreaEntity) parent.getItemAtPosition(position);
        //选择出对应的地址

        AllCityListSelectActivity.selectCity(activity, entity);

    }
}
