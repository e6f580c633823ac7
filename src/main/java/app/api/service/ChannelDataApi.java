/*
 * Requests one page of a city channel's activities, sending the channel id as "area_id" and the
 * page as "page_num". PartyPageRequest's post makes the call with HomeDataEntity as the result
 * type.
 */
package app.api.service;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.HomeDataEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 城市频道推送的活动，按页
 */
public class ChannelDataApi extends PartyPageRequest<HomeDataEntity> {

    public ChannelDataApi() {
        super(HomeDataEntity.class);
    }

    public void getChannelData(String channelId, String pageNo, ApiCallback<HomeDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("area_id", channelId);
        params.put("page_num", pageNo);
        post("api.open.system.channel_data", params, callback);
    }
}
