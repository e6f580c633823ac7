/*
 * Reports one share and ignores the answer. postShareInfo builds the full parameter map through
 * ApiConfig.buildParams and keeps it in urlParams. doPost then reads it back through
 * createUrlParams on the calling thread, before the background post starts. No OnTransListener is
 * set, so every event of the exchange is dropped.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.base.BaseRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 上报一次分享（按活动统计分享量），不需要结果
 */
public class ShareInfoApi extends BaseRequest<String> {

	private final String apiName = "api.open.share.record";

	/**
	 * Parameters of the latest postShareInfo call; this stays null until the first call.
	 */
	private Map<String, String> urlParams;

	public ShareInfoApi() {
		mUrl = ApiConfig.apiUrl;
		setUserAgent(ApiConfig.getUserAgent());
	}

	/**
	 * @param infoId     活动 id，分享的不是活动时为空
	 * @param shareType  分享类型，如 party
	 * @param shareParam 分享来源参数
	 * @param shareUrl   分享的链接
	 */
	public void postShareInfo(String infoId, String shareType, String shareParam, String shareUrl) {
		Map<String, String> params = new HashMap<>();
		params.put("info_id", infoId);
		params.put("share_type", shareType);
		params.put("share_param", shareParam);
		params.put("share_url", shareUrl);
		// Uses the public system value "1" without a token, unlike most user endpoints.
		urlParams = ApiConfig.buildParams(apiName, params, "1", null);
		doPost();
	}

	@Override
	protected Map<String, String> createUrlParams() throws IOException {
		return urlParams;
	}
}
