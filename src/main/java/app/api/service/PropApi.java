/*
 * Covers the prop calls whose reply is passed on as a String: the shop, the activities a prop can
 * apply to, using a card, and cancelling a use. Each is a single post with the token. Records
 * differs, parsing the userPropLogList entries into UserPropLogListBean for one prop's history.
 * Use and cancel are linked through ids: use takes a userPropId, and cancel takes the
 * userPropLogId of a recorded use.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.RecommendationRecordEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 道具：道具商城、可以使用道具卡的活动，流量卡的使用与使用记录；结果为 JSON 文本或提示
 */
public class PropApi extends CallbackRequest<String> {

	public PropApi() {
		super(ApiConfig.apiUrl, String.class, null);
	}

	public void requestProps(ApiCallback<String> callback) {
		// No parameters; the shop contents come back as text for the caller to parse.
		post("api.open.user.prop_shop", new HashMap<String, String>(), "2", AppConfig.token, callback);
	}

	/**
	 * @param page 从 1 开始
	 */
	public void requestParties(String propId, int page, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("propId", propId);
		// Pages start at 1, so the first call sends "1".
		params.put("page", String.valueOf(page));
		post("api.open.user.prop_party_list", params, "2", AppConfig.token, callback);
	}

	/** 把一张卡用在活动上，结果为提示 */
	public void use(String userPropId, String infoId, String propId, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		// All three ids go in camel case: the owned card, the target activity and the prop kind.
		params.put("userPropId", userPropId);
		params.put("infoId", infoId);
		params.put("propId", propId);
		post("api.open.user.prop_use", params, "2", AppConfig.token, callback);
	}

	/** 取消一次推荐，卡退回 */
	public void cancel(String userPropLogId, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		// Only the log id is needed; the note says the card returns to the user.
		params.put("userPropLogId", userPropLogId);
		post("api.open.user.prop_cancel", params, "2", AppConfig.token, callback);
	}

	/** 使用记录 */
	public static class Records extends CallbackRequest<RecommendationRecordEntity.UserPropLogListBean> {

		public Records() {
			// The reply is read through its userPropLogList key rather than passed on as text.
			super(ApiConfig.apiUrl, RecommendationRecordEntity.UserPropLogListBean.class, "userPropLogList");
		}

		public void request(String propId, ApiCallback<RecommendationRecordEntity.UserPropLogListBean> callback) {
			Map<String, String> params = new HashMap<>();
			// Records are requested per prop kind, not per activity.
			params.put("propId", propId);
			post("api.open.user.prop_log", params, "2", AppConfig.token, callback);
		}
	}
}
