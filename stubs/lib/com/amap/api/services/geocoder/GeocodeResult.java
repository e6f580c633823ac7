/*
 * Stand-in for AMap search's GeocodeResult, the type of onGeocodeSearched. The app makes no
 * forward geocoding request, so none is made.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
