/*
 * Cached same-city home data: events, ads and hot tabs; each list starts empty, so a part the
 * cache lacks still loops without null checks.
 */
package app.api.service.result.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 同城首页的缓存：活动、广告和热门标签
 */
public class LocalCityInfoEntity implements Serializable {
	public List<HomeDataEntity> partyList = new ArrayList<>();
	public List<HomeAdverEntity> adList = new ArrayList<>();
	public List<TabListEntity> tabList = new ArrayList<>();
}
