/*
 * One event in a day's itinerary with ids, title, start date, place, image and links; iconList
 * starts empty, so an entry without icons still loops.
 */
package app.api.service.result.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 单日行程（报名的活动）
 */
public class TripEntity implements Serializable {
	public String info_id;
	public String info_Id36;
	public String info_title;
	public String info_start_date;
	public String info_location;
	public String info_image_url;
	/** 活动详情链接 */
	public String info_url;
	/** voiceLive 为直播课堂 */
	public String party_type;
	/** 发布者id */
	public String publishUserId36;
	/** 报名订单号 */
	public String orderHeadId;
	public List<IconListEntity> iconList = new ArrayList<>();
}
