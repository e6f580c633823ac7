package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.base.BaseRequest;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 活动的短链接（会员功能），结果为短链接文本
 */
public class ShortLinkApi extends BaseRequest<String> {

	private final String apiName = "api.open.share.short_url";

	private Map<String, String> urlParams;
	private ApiCallback<String> callback;

	public ShortLinkApi() {
		mUrl = ApiConfig.apiUrl;
		setUserAgent(ApiConfig.getUserAgent());
	}

	public void requestShortLink(String infoId, ApiCallback<String> callback) {
		this.callback = callback;
		setOnTransListener(new ShortLinkListener());
		Map<String, String> params = new HashMap<>();
		params.put("info_id", infoId);
		urlParams = ApiConfig.buildParams(apiName, params, "2", AppConfig.token);
		doPost();
	}

	@Override
	protected Map<String, String> createUrlParams() throws IOException {
		return urlParams;
	}

	private class ShortLinkListener implements BaseRequest.OnTransListener<String> {
		@Override
		public void onBeginConnect() {
			callback.onBeginConnect();
		}

		@Override
		public void onComplete(BaseEntity entity) {
			callback.onComplete(entity.result);
		}

		@Override
		public void onDataError(ResultErrorEntity errorEntity) {
			callback.onDataError(errorEntity);
		}

		@Override
		public void onNetError(String msg) {
			callback.onNetError(msg);
		}
	}
}
