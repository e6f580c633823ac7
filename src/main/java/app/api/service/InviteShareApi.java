/*
 * Fetches the share content for inviting friends to the app as a public call with no token, parsed
 * as one ShareEntity.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ShareInfoCallback;
import app.api.service.result.entity.ShareEntity;

import java.util.HashMap;

/**
 * 邀请好友使用应用的分享内容
 */
public class InviteShareApi extends CallbackRequest<ShareEntity> {

	public InviteShareApi() {
		super(ApiConfig.apiUrl, ShareEntity.class, null);
	}

	public void requestShare(ShareInfoCallback callback) {
		post("api.open.share.app_invite", new HashMap<String, String>(), "1", null, callback);
	}
}
