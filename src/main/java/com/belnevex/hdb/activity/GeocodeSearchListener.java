/*
 * Completes a reverse-geocode lookup for ChangeAmapLocationActivity. On success the formatted
 * address is stored in the static AppConfig.locationName and the status text is set. The activity
 * then closes with result code 10002 and an empty intent.
 */
package com.belnevex.hdb.activity;

import android.content.Intent;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belnevex.hdb.utils.AppConfig;

/**
 * 根据经纬度获取地址信息回调
 *
 */
class GeocodeSearchListener implements GeocodeSearch.OnGeocodeSearchListener {
    /**
     * 所属Activity的引用
     */
    final ChangeAmapLocationActivity activity;

    GeocodeSearchListener(ChangeAmapLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Failure codes and results without a formatted address leave the activity open and change
        // no text.
        if (rCode == 0) {
            if (regeocodeResult != null
                    && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {

                // The returned intent has no extras, so the caller reads the new address from this
                // static field.
                AppConfig.locationName = regeocodeResult.getRegeocodeAddress().getFormatAddress();

                activity.locationNowText.setText("定位成功");

                activity.setResult(10002, new Intent());
                activity.finishAnimRightOut();
            }
        }
    }

}
