/*
 * Stores the area of a reverse-geocoded point on GaodeMapNewActivity. On success it sets province,
 * city and district, falling back to the next wider level when one is blank, and sets searchCity,
 * which the map search watcher uses to scope its searches. Failures and results without a
 * formatted address leave all fields as they were.
 */
package com.belnevex.hdb.activity;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belnevex.hdb.utils.StringUtils;

/**
 * 逆地理编码回调，保存当前位置的省市区信息
 */
class RegeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
    final GaodeMapNewActivity activity;

    RegeocodeListener(GaodeMapNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (rCode == 0) {
            if (regeocodeResult != null
                    && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {

                RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
                // An existing placeName is kept. The result only fills it when it is blank.
                if (StringUtils.isBlank(activity.placeName)) {
                    activity.placeName = address.getFormatAddress();
                }
                activity.province = address.getProvince();
                activity.city = address.getCity();
                activity.district = address.getDistrict();

                // The fallbacks chain. With province "P" and a blank city and district, city
                // becomes "P" and then district becomes "P" too, so the district check must run
                // after the city one.
                if (StringUtils.isBlank(activity.city)) {
                    activity.city = activity.province;
                }
                if (StringUtils.isBlank(activity.district)) {
                    activity.district = activity.city;
                }
                // searchCity reads the raw city again rather than the filled-in field, and falls
                // back to the province only when that raw value is null or empty.
                activity.searchCity = address.getCity();
                if (activity.searchCity == null
                        || "".equals(activity.searchCity)) {
                    activity.searchCity = regeocodeResult.getRegeocodeAddress().getProvince();
                }
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }
}
