/*
 * Handles a reverse-geocode result for one fixed point by selecting that point and animating the
 * map camera to it at zoom 18, without touching markers. It updates the same activity fields as
 * GeocodeMarkerListener but keeps whatever is already drawn on the map.
 */
package com.belnevex.hdb.activity;

import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 逆地理编码成功后将地图移动到选中位置
 */
class GeocodeMoveListener implements GeocodeSearch.OnGeocodeSearchListener {
    final GaodeMapNewActivity activity;
    final LatLng latLng;

    GeocodeMoveListener(GaodeMapNewActivity activity, LatLng latLng) {
        this.activity = activity;
        this.latLng = latLng;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // A nonzero code, a null result or a missing formatted address leaves the selection and
        // the camera as they were.
        if (rCode == 0) {
            if (regeocodeResult != null
                    && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {

                // The stored address is the activity's placeName, not a value from the
                // result. The result only gates the update.
                activity.positionName = activity.placeName;
                activity.selectedLatLng = latLng;
                // newLatLngZoom carries both the target and the zoom level, so this single
                // animation both centres and zooms.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 18.0F);
                activity.aMap.animateCamera(cameraUpdate);
                activity.aMap.invalidate();
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }
}
