/*
 * Turns a list of provinces, whose children are cities that in turn have district children, into
 * nested maps keyed by province and then by city, keeping input order through LinkedHashMap.
 */
package com.belnevex.hdb.data;

import app.api.service.result.entity.LocationEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 省市区三级数据
 */
public class LocationParser {

	/**
	 * 省 → (市 → 区) 的有序表
	 */
	public static LinkedHashMap<LocationEntity, LinkedHashMap<LocationEntity, ArrayList<LocationEntity>>> toLocationMap(
			List<LocationEntity> provinces) {
		LinkedHashMap<LocationEntity, LinkedHashMap<LocationEntity, ArrayList<LocationEntity>>> map = new LinkedHashMap<>();
		for (LocationEntity province : provinces) {
			LinkedHashMap<LocationEntity, ArrayList<LocationEntity>> cities = new LinkedHashMap<>();
			for (LocationEntity city : province.children) {
				// Each district list is copied into a new ArrayList, so later changes to the map's
				// lists leave the entities' children untouched.
				cities.put(city, new ArrayList<>(city.children));
			}
			map.put(province, cities);
		}
		return map;
	}
}
