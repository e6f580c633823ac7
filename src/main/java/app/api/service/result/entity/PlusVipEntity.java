/*
 * infoList starts empty, so a group with no events on this page still loops; the paging fields
 * start null until filled.
 */
package app.api.service.result.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 标签组：组名和组内的一页活动；searchLevel、searchIndex 为下一页的游标
 */
public class PlusVipEntity implements Serializable {
	public String tagGroupId;
	public String tagGroupName;
	public List<HomeDataEntity> infoList = new ArrayList<>();
	/** "1" 还有下一页 */
	public String hasNextPage;
	public String searchLevel;
	public String searchIndex;
}
