/*
 * Loads one page of platform notices, reading notice_list entries as PlatformNoticeEntity.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PlatformNoticeEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台公告，分页
 */
public class PlatformNoticeListApi extends CallbackRequest<PlatformNoticeEntity> {

	public PlatformNoticeListApi() {
		// Only three constructor arguments are given, whereas the paged requests that report a
		// next-page flag pass a fourth.
		super(ApiConfig.apiUrl, PlatformNoticeEntity.class, "notice_list");
	}

	public void loadNotices(int page, ApiCallback<PlatformNoticeEntity> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("page", String.valueOf(page));
		// Sent with "1" and no token, the pairing sendFeedback uses when nobody is logged in.
		post("api.open.system.platform_notice", params, "1", null, callback);
	}
}
