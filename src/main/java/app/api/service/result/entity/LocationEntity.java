/*
 * One node of a province, city and district tree; children starts empty, so a node with no lower
 * level has an empty list rather than null.
 */
package app.api.service.result.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级联动的一级：id、名称与下一级
 */
public class LocationEntity {
	public String id = "";
	public String name = "";
	public List<LocationEntity> children = new ArrayList<>();
}
