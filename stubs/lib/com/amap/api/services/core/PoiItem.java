/*
 * Stand-in for AMap search's PoiItem: one place of the stand-in's data (PoiStore).
 */
package com.amap.api.services.core;

public class PoiItem {

	String title;
	String snippet;
	LatLonPoint point;
	String provinceName;
	String cityName;
	String adName;
	String provinceCode;
	String cityCode;
	String adCode;
	String typeDes;

	public String getTitle() {
		return title;
	}

	/** The street address. */
	public String getSnippet() {
		return snippet;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	/** The district's name. */
	public String getAdName() {
		return adName;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	/** The district's code. */
	public String getAdCode() {
		return adCode;
	}

	/** The categories, from broad to narrow, ';'-separated. */
	public String getTypeDes() {
		return typeDes;
	}
}
