/*
 * Lists and cancels the user's favourites, each call on a new CallbackRequest signed with the
 * current token. The list call names "collect_list" as its list key and "lastId" and "isLastPage"
 * as page keys. The callback therefore receives the parsed list plus those two values in that
 * order. Cancelling returns the raw result string.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.CollectNewEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的收藏
 */
public class CollectApi {

	/**
	 * 收藏列表，分页：列表与 lastId（下一页从它之后取）、isLastPage（"0" 还有下一页）一起交出
	 *
	 * @param lastId 从这条之后取，"1" 从头取
	 */
	public void requestCollectList(String uid, String infoType, String lastId, String page,
			ApiCallback<CollectNewEntity> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("uid", uid);
		params.put("info_type", infoType);
		params.put("last_id", lastId);
		params.put("page", page);
		new CallbackRequest<>(ApiConfig.apiUrl, CollectNewEntity.class, "collect_list", "lastId", "isLastPage")
				.post("api.open.user.collect_list", params, "2", AppConfig.token, callback);
	}

	/**
	 * @param idList JSON 数组，每项 {"infoId36","infoType"}
	 */
	public void cancelCollect(String uid, String idList, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("uid", uid);
		params.put("id_list", idList);
		new CallbackRequest<>(ApiConfig.apiUrl, String.class, null)
				.post("api.open.user.collect_cancel", params, "2", AppConfig.token, callback);
	}
}
