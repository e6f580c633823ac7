/*
 * One activity list item; info_distance and iconList start empty instead of null, while the other
 * fields start as null.
 */
package app.api.service.result.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表项
 */
public class HotPartyEntity implements Serializable {
	public String info_id;
	public String info_title;
	public String info_start_date;
	public String info_area_name;
	/** 与我的距离（附近的活动） */
	public String info_distance = "";
	public String info_image_url;
	public String info_detail_url;
	/** voiceLive 为直播课堂 */
	public String partyType;
	public List<IconListEntity> iconList = new ArrayList<>();
}
