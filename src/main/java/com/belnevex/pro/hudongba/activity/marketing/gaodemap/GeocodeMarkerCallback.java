package com.belnevex.pro.hudongba.activity.marketing.gaodemap;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

/**
 *	逆地理编码成功后添加标记并移动地图视角
 */

class GeocodeMarkerCallback implements com.amap.api.services.geocoder.b.a_2 {

    private final GaodeMapActivity activity;
    private final MarkerOptions options;
    private final LatLng latLng;

    GeocodeMarkerCallback(GaodeMapActivity activity, MarkerOptions options, LatLng latLng) {
        this.activity = activity;
        this.options = options;
        this.latLng = latLng;
    }

    @Override
    public void a(com.amap.api.services.geocoder.e result, int rCode) {
        if (rCode == 0) {
            if (result != null && result.a() != null
                    && result.a().a() != null) {

                result.a();
                options.a(activity.addressName);
                activity.initialPosition = activity.addressName;
                activity.selectedLatLng = latLng;
                activity.aMap.b();
                activity.aMap.a(options);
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
