/*
 * Reverse-geocode listener that, once the search returns code 0 with a formatted address, writes
 * that address and the searched point into the shared GaodeMapActivity fields and animates its map
 * to the point at zoom level 18. Unlike GeocodeMarkerCallback it leaves the map's existing
 * overlays untouched.
 */
package com.belnevex.pro.hudongba.activity.marketing.gaodemap;

import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 *	逆地理编码成功后移动地图视角
 */

class GeocodeCameraCallback implements GeocodeSearch.OnGeocodeSearchListener {
    private final GaodeMapActivity activity;
    private final LatLng latLng;

    GeocodeCameraCallback(GaodeMapActivity activity, LatLng latLng) {
        this.activity = activity;
        this.latLng = latLng;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {

                // The point is stored only after a usable address arrives, so initialPosition and
                // selectedLatLng change together or not at all.
                activity.initialPosition = result.getRegeocodeAddress().getFormatAddress();
                activity.selectedLatLng = latLng;
                CameraUpdate mCameraUpdateFactory = CameraUpdateFactory.newLatLngZoom(latLng, 18);
                activity.aMap.animateCamera(mCameraUpdateFactory);
                activity.aMap.invalidate();

            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult regeocodeQuery, int rCode) {

    }
}
