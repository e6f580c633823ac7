/*
 * Loads the notices inside one group. requestNoticeList records the uid and group type in fields,
 * builds signed parameters and posts, and NoticeListCallback hands the reply to parseNoticeList.
 * The parser turns each notice_list element into a NoticeGroupEntity stamped with the reply's
 * serverTime and the recorded uid and group type, then passes the list to the listener. A
 * JSONException from parsing is reported as onDataError.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.base.BaseRequest;
import app.api.service.listener.NoticeListListener;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.NoticeGroupEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询消息列表(权限下数据)
 *
 */
public class NoticeListApi extends BaseRequest<String> {

	private final String apiName = "api.open.user.manager_notice_list";

	private Map<String, String> urlParams;
	private NoticeListListener listener;
	/**
	 * userId and groupType hold the values from the latest requestNoticeList call, and
	 * parseNoticeList copies both into every item. If a new request is made before an older reply
	 * arrives, that older reply is tagged with the newer values.
	 */
	private String userId = "";
	private String groupType = "";

	public NoticeListApi() {
		mUrl = ApiConfig.apiUrl;
		setUserAgent(ApiConfig.getUserAgent());
	}

	public void requestNoticeList(String uid, String group_type, NoticeListListener listener) {
		if (null != listener) {
			this.listener = listener;
			setOnTransListener(new NoticeListCallback());
		}

		this.userId = uid;
		this.groupType = group_type;
		Map<String, String> params = new HashMap<>();
		params.put("uid", uid);
		params.put("group_type", group_type);
		urlParams = ApiConfig.buildParams(apiName, params, "2", AppConfig.token);
		doPost();
	}

	@Override
	protected Map<String, String> createUrlParams() throws IOException {
		return urlParams;
	}

	public void parseNoticeList(BaseEntity object) throws JSONException {
		List<NoticeGroupEntity> dataList = new ArrayList<>();
		JSONObject json = new JSONObject(object.result);
		String list = getString(json, "notice_list");
		// An empty notice_list produces an empty list, which is still delivered through onComplete
		// rather than as an error.
		if (!CommonUtils.isEmpty(list)) {
			JSONArray array = new JSONArray(list);
			if (array.length() > 0) {
				JSONObject dataJSon;
				for (int i = 0; i < array.length(); i++) {
					NoticeGroupEntity unPayEntity = new NoticeGroupEntity();
					dataJSon = array.getJSONObject(i);
					unPayEntity.serverTime = object.serverTime;
					unPayEntity.userId = userId;
					// These keys are required: one missing key throws, and the whole list is
					// replaced by an onDataError. discuss_content and user_nick are optional and
					// stay unset when absent.
					unPayEntity.content = dataJSon.getString("content");
					unPayEntity.user_action_desc = dataJSon.getString("user_action_desc");
					unPayEntity.user_head = dataJSon.getString("user_head");
					unPayEntity.notice_type = dataJSon.getString("notice_type");
					unPayEntity.info_url = dataJSon.getString("info_url");
					unPayEntity.create_date = dataJSon.getString("create_date");
					unPayEntity.groupid = groupType;
					unPayEntity.notice_name = dataJSon.getString("notice_name");
					if (dataJSon.has("discuss_content"))
						unPayEntity.discuss_content = dataJSon
								.getString("discuss_content");
					if (dataJSon.has("user_nick"))
						unPayEntity.user_nick = dataJSon.getString("user_nick");
					unPayEntity.itemId = getString(dataJSon, "noticeId36");
					dataList.add(unPayEntity);
				}
			}
		}

		listener.onComplete(dataList);
	}

	private class NoticeListCallback implements BaseRequest.OnTransListener<String> {
		@Override
		public void onBeginConnect() {
			listener.onBeginConnect();
		}

		@Override
		public void onComplete(BaseEntity entity) {
			try {
				parseNoticeList(entity);
			} catch (JSONException e) {
				e.printStackTrace();
				listener.onDataError(createJSONError(e));
			}
		}

		@Override
		public void onDataError(ResultErrorEntity errorEntity) {
			listener.onDataError(errorEntity);
		}

		@Override
		public void onNetError(String msg) {
			listener.onNetError(msg);
		}
	}
}
