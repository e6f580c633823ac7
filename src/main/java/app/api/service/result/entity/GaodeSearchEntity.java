/*
 * A map search result with names, area codes and double coordinates; EventGaodeLocation wraps one
 * of these.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 地图搜索到的地点
 */
public class GaodeSearchEntity implements Serializable {
	/** 地点名称 */
	public String name;
	/** 地点的地址 */
	public String district;
	/** 所在区县 */
	public String addressDistrict;
	public String addressCity;
	public double lat;
	public double lon;
	public String provincecode;
	public String citycode;
	public String districtcode;
	/** 周边搜索的第一个：当前位置 */
	public boolean isFirstOne;
}
