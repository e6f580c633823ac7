/*
 * Pages through the recipients of one SMS batch. requestSendLogs posts the batch id, page number,
 * page size and uid under a signed api call, and SendLogCallback passes the reply to
 * parseSendLogs. The parser collects a nickname and mobile number for each mobile_log entry and
 * returns them with the next_state value. JSON errors come back as onDataError.
 */
package app.api.service;

import app.api.config.ApiConfig;
import com.belnevex.hdb.utils.CommonUtils;
import app.api.service.base.BaseRequest;
import app.api.service.listener.SendLogListener;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.MsgSendDetailsEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询短信发送记录单个支付记录
 *
 */
public class SendLogListApi extends BaseRequest<String> {

	private Map<String, String> urlParams;
	private SendLogListener listener;

	/**
	 * Overwritten on every parse and handed to the listener together with the list.
	 */
	private String nextState;

	public SendLogListApi() {
		mUrl = ApiConfig.apiUrl;
		setUserAgent(ApiConfig.getUserAgent());
	}

	/**
	 * Page number and size are sent as the given strings, with no range check here.
	 */
	public void requestSendLogs(String uid, String smsBatchId, String pageNum, String pageSize, SendLogListener listener) {
		if (null != listener) {
			this.listener = listener;
			setOnTransListener(new SendLogCallback());
		}

		Map<String, String> params = new HashMap<>();
		params.put("sms_batch_id", smsBatchId);
		params.put("page_num", pageNum);
		params.put("page_size", pageSize);
		params.put("uid", uid);
		urlParams = ApiConfig.buildParams("api.open.user.my_sms_free_user_log_detail", params, "2", AppConfig.token);
		doPost();
	}

	@Override
	protected Map<String, String> createUrlParams() throws IOException {
		return urlParams;
	}

	public void parseSendLogs(BaseEntity object) throws JSONException {
		List<MsgSendDetailsEntity> smsSendList = new ArrayList<>();
		MsgSendDetailsEntity smsSendDetailsEntity;
		JSONObject json = new JSONObject(object.result);
		// next_state is required: a reply without it fails the whole parse before mobile_log is
		// read.
		nextState = json.getString("next_state");
		String orderStr = json.getString("mobile_log");
		// An empty mobile_log gives an empty list, which is still delivered along with nextState.
		if (!CommonUtils.isEmpty(orderStr)) {
			JSONArray array = new JSONArray(orderStr);
			JSONObject allSendJson;
			for (int i = 0; i < array.length(); i++) {
				allSendJson = array.getJSONObject(i);
				smsSendDetailsEntity = new MsgSendDetailsEntity();
				// nick and mobile are both required in each entry. One missing key fails the parse
				// for the whole page.
				smsSendDetailsEntity.nickName = allSendJson.getString("nick");
				smsSendDetailsEntity.phone = allSendJson.getString("mobile");
				smsSendList.add(smsSendDetailsEntity);
			}
		}

		listener.onComplete(smsSendList, nextState);
	}

	private class SendLogCallback implements BaseRequest.OnTransListener<String> {

		@Override
		public void onBeginConnect() {
			listener.onBeginConnect();
		}

		@Override
		public void onComplete(BaseEntity entity) {
			try {
				parseSendLogs(entity);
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
