/*
 * One home feed item that is either an activity or an ad, told apart by adType; it carries fields
 * for both kinds, including price, limit text and icons.
 */
package app.api.service.result.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页活动/广告项
 */
public class HomeDataNewEntity implements Serializable {
	public String infoId36;
	public String adId;
	/** "1" 活动 */
	public String adType;
	public String imgType;
	public String plusDiscountPriceRange;
	public String adImg;
	public String infoTitle;
	public String infoDate;
	public String infoDistrict;
	public String infoPrice;
	public String joinLimitDesc;
	public String clickLink;
	public List<IconListEntity> iconList = new ArrayList<>();
}
