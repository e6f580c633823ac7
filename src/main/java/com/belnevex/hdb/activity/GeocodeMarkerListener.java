/*
 * Waits for a reverse-geocode result for one point. When the lookup succeeds with a formatted
 * address, that point becomes the activity's selection. The prepared marker is titled with the
 * activity's placeName and positionName and selectedLatLng are updated. Then the map is cleared,
 * the marker added and the camera animated to the point. The point and marker options are fixed at
 * construction, so each lookup needs its own listener. Forward geocode results are ignored.
 */
package com.belnevex.hdb.activity;

import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 逆地理编码成功后在选中位置添加标记并移动地图
 */
class GeocodeMarkerListener implements GeocodeSearch.OnGeocodeSearchListener {
    final GaodeMapNewActivity activity;
    final MarkerOptions markerOptions;
    final LatLng latLng;

    GeocodeMarkerListener(GaodeMapNewActivity activity, MarkerOptions markerOptions, LatLng latLng) {
        this.activity = activity;
        this.markerOptions = markerOptions;
        this.latLng = latLng;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only rCode 0 is handled. Any other code, or a result without a formatted address, leaves
        // the map and the activity untouched.
        if (rCode == 0) {
            if (regeocodeResult != null
                    && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {

                RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();

                // Marker text and positionName both use placeName as it stands when this
                // callback arrives.
                markerOptions.title(activity.placeName);
                activity.positionName = activity.placeName;
                activity.selectedLatLng = latLng;
                // Order matters: clear() first, then the marker is added, then the camera moves to
                // zoom 18 around latLng.
                activity.aMap.clear();
                activity.aMap.addMarker(markerOptions);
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
