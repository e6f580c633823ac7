/*
 * Immutable event that wraps a chosen map place together with the tab it came from; its getters
 * read straight through to the wrapped place.
 */
package app.api.service.result.entity;

/**
 * 在地图页的地点列表里选中一个地点（RxBus 标记 onEventBusGaodeLocation）
 */
public class EventGaodeLocation {

	private final GaodeSearchEntity place;
	/** 选自哪个选项卡 */
	private final int witchOption;

	/**
	 * place must not be null, because every getter except getWitchOption dereferences it.
	 */
	public EventGaodeLocation(GaodeSearchEntity place, int witchOption) {
		this.place = place;
		this.witchOption = witchOption;
	}

	public String getAddressName() {
		return place.name;
	}

	/**
	 * Returns the place's district field, which holds its address, not addressDistrict.
	 */
	public String getAddressDistrict() {
		return place.district;
	}

	public String getProviceCode() {
		return place.provincecode;
	}

	public String getCityCode() {
		return place.citycode;
	}

	public String getDistrictCode() {
		return place.districtcode;
	}

	public double getLat() {
		return place.lat;
	}

	public double getLon() {
		return place.lon;
	}

	public int getWitchOption() {
		return witchOption;
	}
}
