package com.belnevex.pro.hudongba.activity.marketing.gaodemap;

import com.amap.api.maps2d.model.LatLng;

/**
 *	逆地理编码成功后移动地图视角
 */

class GeocodeCameraCallback implements com.amap.api.services.geocoder.b.a_2 {
    private final GaodeMapActivity activity;
    private final LatLng latLng;

    GeocodeCameraCallback(GaodeMapActivity activity, LatLng latLng) {
        this.activity = activity;
        this.latLng = latLng;
    }

    @Override
    public void a(com.amap.api.services.geocoder.e result, int rCode) {
        if (rCode == 0) {
            if (result != null && result.a() != null
                    && result.a().a() != null) {

                activity.initialPosition = activity.addressName;
                activity.selectedLatLng = latLng;
                com.amap.api.maps2d.c mCameraUpdateFactory = com.amap.api.maps2d.d.a(latLng, 18);
                activity.aMap.b(mCameraUpdateFactory);
                activity.aMap.e();

            }
        }
    }

    @Override
    public void a(com.amap.api.services.geocoder.a_2 regeocodeQuery, int rCode) {

    }
}
