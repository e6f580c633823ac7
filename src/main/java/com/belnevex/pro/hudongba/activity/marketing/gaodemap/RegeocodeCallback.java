package com.belnevex.pro.hudongba.activity.marketing.gaodemap;

import com.amap.api.services.geocoder.RegeocodeAddress;
import com.belnevex.hdb.utils.StringUtils;

/**
 *	逆地理编码结果监听，更新地址信息
 */

class RegeocodeCallback implements com.amap.api.services.geocoder.b.a_2 {

    private final GaodeMapActivity activity;

    RegeocodeCallback(GaodeMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.amap.api.services.geocoder.e result, int rCode) {
        if (rCode == 0) {
            if (result != null && result.a() != null
                    && result.a().a() != null) {
                RegeocodeAddress regeocodeAddress = result.a();
                if (StringUtils.isBlank(activity.addressName))
                    activity.addressName = regeocodeAddress.a();

                activity.addressProvince = regeocodeAddress.b();
                activity.addressCity = regeocodeAddress.c();
                activity.addressDistrict = regeocodeAddress.d();
                if (StringUtils.isBlank(activity.addressCity))
                    activity.addressCity = activity.addressProvince;
                if (StringUtils.isBlank(activity.addressDistrict))
                    activity.addressDistrict = activity.addressCity;
                activity.searchKeyword = regeocodeAddress.c();
                if (activity.searchKeyword == null || "".equals(activity.searchKeyword)) {
                    activity.searchKeyword = result.a().b();
                }
        }}
    }
    @Override
    public void a(com.amap.api.services.geocoder.a_2 regeocodeQuery, int rCode) {

    }
}
