/*
 * One activity in the home list; FoucusOrganizerDynasicEntity extends it, and iconList starts
 * empty so it is not null until reassigned.
 */
package app.api.service.result.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页活动列表项
 */
public class HomeDataEntity implements Serializable {
	public String infoType;
	public String infoId36;
	public String title;
	public String infoDate;
	public String location;
	public String posterImage;
	public String partyUrl;
	public String partyType;
	public List<IconListEntity> iconList = new ArrayList<>();
	/** 1 推送的数据，0 猜你喜欢 */
	public int itemType;
}
