/*
 * A collected activity's id, type, link, title, image, date and place, plus its corner icons.
 */
package app.api.service.result.entity;

import java.util.List;

/**
 * 收藏的活动
 */
public class CollectNewEntity {
	public String info_id;
	public String info_type;
	public String info_url;
	public String info_title;
	public String info_first_image;
	public String start_date;
	public String area_location;
	public List<IconListEntity> iconList;
	/** 编辑时选中要取消 */
	public boolean isCancelCollect;
}
