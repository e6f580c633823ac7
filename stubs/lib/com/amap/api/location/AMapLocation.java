/*
 * Stand-in for the AMap location SDK's AMapLocation: a fix with its province, city and address.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	String province;
	String city;
	String address;

	AMapLocation(String provider) {
		super(provider);
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getAddress() {
		return address;
	}
}
