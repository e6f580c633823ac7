/*
 * Applies a tapped search result as the current location. Its longitude, latitude and name go into
 * the static AppConfig fields and its district into MainApplication.cityDistrict. The activity
 * then closes with result code 10002.
 */
package com.belnevex.hdb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.api.service.result.entity.GaodeSearchEntity;

import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.utils.AppConfig;

/**
 * 搜索结果列表点击监听
 *
 */
class LocationItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 所属Activity的引用
     */
    final ChangeAmapLocationActivity activity;

    LocationItemClickListener(ChangeAmapLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        GaodeSearchEntity entity = (GaodeSearchEntity) parent.getItemAtPosition(position);

        String name = entity.name;
        // Coordinates are stored as strings; for example a lon of 116.4 becomes "116.4".
        AppConfig.locationLon = String.valueOf(entity.lon);
        AppConfig.locationLat = String.valueOf(entity.lat);

        MainApplication.cityDistrict = entity.addressDistrict;
        AppConfig.locationName = entity.name;

        // The result intent carries no extras; the caller reads the shared static fields set
        // above.
        Intent returnIntent = new Intent();

        activity.setResult(10002, returnIntent);
        activity.finishAnimRightOut();
    }
}
