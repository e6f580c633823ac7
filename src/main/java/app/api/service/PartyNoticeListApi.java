/*
 * Pages through the notices of one group, sending both the last id seen and a page number. Entries
 * are read from notice_list, and the next-page flag from isLastPage.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PartyNoticeListEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个分组的活动消息，分页；onComplete 的第二个参数 "0" 表示还有下一页
 */
public class PartyNoticeListApi extends CallbackRequest<PartyNoticeListEntity> {

	public PartyNoticeListApi() {
		super(ApiConfig.apiUrl, PartyNoticeListEntity.class, "notice_list", "isLastPage");
	}

	/**
	 * @param lastId 上一页最后一条的 id，第一页为空
	 */
	public void loadNotices(String groupType, String lastId, int page, ApiCallback<PartyNoticeListEntity> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("group_type", groupType);
		// lastId is empty for the first page; on later pages it carries the last id of the
		// previous page, alongside the page number.
		params.put("last_id", lastId);
		params.put("page", String.valueOf(page));
		post("api.open.user.notice_party_list", params, "2", AppConfig.token, callback);
	}
}
