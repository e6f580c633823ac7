/*
 * Reverse-geocode listener that, on code 0 with a formatted address, fills the activity's
 * administrative address fields and its search keyword. Blank levels fall back upward: a blank
 * city takes the province and a blank district takes the city. So with province "P" and a blank
 * city and district, all three end up as "P".
 */
package com.belnevex.pro.hudongba.activity.marketing.gaodemap;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belnevex.hdb.utils.StringUtils;

/**
 *	逆地理编码结果监听，更新地址信息
 */

class RegeocodeCallback implements GeocodeSearch.OnGeocodeSearchListener {

    private final GaodeMapActivity activity;

    RegeocodeCallback(GaodeMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                // addressName is filled only when it is blank, so a name set earlier, for example
                // by GeocodeMarkerCallback, is kept.
                if (StringUtils.isBlank(activity.addressName))
                    activity.addressName = regeocodeAddress.getFormatAddress();

                activity.addressProvince = regeocodeAddress.getProvince();
                activity.addressCity = regeocodeAddress.getCity();
                activity.addressDistrict = regeocodeAddress.getDistrict();
                if (StringUtils.isBlank(activity.addressCity))
                    activity.addressCity = activity.addressProvince;
                if (StringUtils.isBlank(activity.addressDistrict))
                    activity.addressDistrict = activity.addressCity;
                // Reads the raw city from the result, not the filled-in addressCity. It falls back
                // to the province only for a null or exactly empty city, so a city made only of
                // whitespace is kept.
                activity.searchKeyword = regeocodeAddress.getCity();
                if (activity.searchKeyword == null || "".equals(activity.searchKeyword)) {
                    activity.searchKeyword = result.getRegeocodeAddress().getProvince();
                }
        }}
    }
    @Override
    public void onGeocodeSearched(GeocodeResult regeocodeQuery, int rCode) {

    }
}
