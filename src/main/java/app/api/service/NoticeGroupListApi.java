/*
 * Fetches the notice groups for a user and totals their unread counts. requestNoticeGroups stores
 * the listener, builds signed parameters and posts, and NoticeGroupCallback sends the reply to
 * parseNoticeGroups. While parsing, local red-dot state is kept in step: type 4 takes its count
 * from NoticeCountUtils, and a changed type 3 count is saved and broadcast. A JSONException from
 * parsing reaches the caller as onDataError.
 */
package app.api.service;

import android.content.Intent;

import app.api.config.ApiConfig;
import app.api.service.base.BaseRequest;
import app.api.service.listener.NoticeGroupListener;
import app.api.service.result.entity.AllNoticeGroupEntity;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.NoticeCountUtils;
import com.belnevex.hdb.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询分类权限(一级常规消息,二级通知消息)
 *
 */
public class NoticeGroupListApi extends BaseRequest<String> {

	private final String apiName = "api.open.user.manager_notice_group";

	private Map<String, String> urlParams;
	private NoticeGroupListener listener;
	private String userId = "";

	public NoticeGroupListApi() {
		mUrl = ApiConfig.apiUrl;
		setUserAgent(ApiConfig.getUserAgent());
	}

	public void requestNoticeGroups(String userId, NoticeGroupListener listener) {
		// With a null listener, this call installs no callback, and the field keeps whatever an
		// earlier call stored.
		if (null != listener) {
			this.listener = listener;
			setOnTransListener(new NoticeGroupCallback());
		}

		this.userId = userId;
		Map<String, String> params = new HashMap<>();
		params.put("uid", userId);
		urlParams = ApiConfig.buildParams(apiName, params, "2", AppConfig.token);
		doPost();
	}

	@Override
	protected Map<String, String> createUrlParams() throws IOException {
		return urlParams;
	}

	public void parseNoticeGroups(BaseEntity object) throws JSONException {
		AllNoticeGroupEntity data;
		List<AllNoticeGroupEntity> groupList = new ArrayList<>();

		JSONObject json = new JSONObject(object.result);
		// group_list is read as a string and parsed again into an array. A missing key throws
		// JSONException, which the callback turns into onDataError.
		JSONArray array = new JSONArray(json.getString("group_list"));
		int msgNum = 0;
		for (int i = 0; i < array.length(); i++) {
			data = new AllNoticeGroupEntity();
			JSONObject noticeJSon = array.getJSONObject(i);
			data.group_type = noticeJSon.getString("group_type");
			data.group_content = noticeJSon.getString("group_content");
			data.group_icon = noticeJSon.getString("group_icon");
			data.group_name = noticeJSon.getString("group_name");
			data.group_red_dot = noticeJSon.getString("group_red_dot");
			// 类型 4 的红点数取本地计数
			if ("4".equals(data.group_type)) {
				int discussCount = NoticeCountUtils.getDiscussCount();
				data.group_red_dot = "" + discussCount;
            }
			// 类型 3 的红点数有变化时保存并广播通知刷新
			if ("3".equals(data.group_type) && !data.group_red_dot.equals(NoticeCountUtils.getChannelCount() + "")) {
				NoticeCountUtils.setChannelCount(data.group_red_dot);
				Intent intent2 = new Intent("com.belnevex.hudongba.update.me.page.dot");
				MainApplication.appContext.sendBroadcast(intent2);
			}
			// Only groups other than types 3 and 4 count toward the total. For type 1 with "2",
			// type 2 with "" and type 3 with "5", msgNum ends as 2. A non-numeric count makes
			// Integer.valueOf throw NumberFormatException, which the JSONException catch does not
			// handle.
			if (!StringUtils.isBlank(data.group_red_dot) && !data.group_type.equals("3") && !data.group_type.equals("4")) {
				msgNum = msgNum + Integer.valueOf(data.group_red_dot);
			}
			groupList.add(data);
		}

		listener.onComplete(groupList, msgNum);
	}

	private class NoticeGroupCallback implements BaseRequest.OnTransListener<String> {
		@Override
		public void onBeginConnect() {
			listener.onBeginConnect();
		}

		@Override
		public void onComplete(BaseEntity entity) {
			try {
				parseNoticeGroups(entity);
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
