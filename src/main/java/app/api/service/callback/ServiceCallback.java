/*
 * Callbacks for a paged activity-list request: activities, ads and tabs arrive in one call,
 * together with the page's raw JSON and the paging token to send back for the next page.
 */
package app.api.service.callback;

import java.util.List;

import app.api.service.result.entity.HomeAdverEntity;
import app.api.service.result.entity.HomeDataEntity;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.TabListEntity;

/**
 * 同城活动列表回调
 */
public interface ServiceCallback {

	void onBegin();

	/**
	 * @param json      本页活动的 JSON
	 * @param pageTimes 服务器给的分页标记，下一页带回
	 * @param more      "1" 还有下一页，"0" 最后一页
	 * @param ids       本页活动的 id
	 */
	void onComplete(List<HomeDataEntity> partyList, List<HomeAdverEntity> adList, List<TabListEntity> tabList,
			String json, String pageTimes, String more, List<String> ids);

	void onDataError(ResultErrorEntity errorEntity);

	void onNetError(String msg);
}
