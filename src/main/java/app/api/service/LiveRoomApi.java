/*
 * Looks up a live room from the two parts of a clipboard code, sent as code1 and code2. This is a
 * public call without a token, and the result is parsed as one ShowLiveRoomEntity.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ShowLiveRoomEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 按剪贴板口令（两段）查询直播间
 */
public class LiveRoomApi extends CallbackRequest<ShowLiveRoomEntity> {

	public LiveRoomApi() {
		super(ApiConfig.apiUrl, ShowLiveRoomEntity.class, null);
	}

	public void request(String code1, String code2, ApiCallback<ShowLiveRoomEntity> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("code1", code1);
		params.put("code2", code2);
		post("api.open.live.show_live_room", params, "1", null, callback);
	}
}
