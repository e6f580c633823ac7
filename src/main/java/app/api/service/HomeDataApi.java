/*
 * Requests one page of the home page's recommended activities, sending the channel id as "area_id"
 * and the page as "page_num". The call goes through PartyPageRequest's post with HomeDataEntity
 * results.
 */
package app.api.service;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.HomeDataEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页推荐的活动，按页
 */
public class HomeDataApi extends PartyPageRequest<HomeDataEntity> {

    public HomeDataApi() {
        super(HomeDataEntity.class);
    }

    public void getHomeData(String channelId, String pageNo, ApiCallback<HomeDataEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("area_id", channelId);
        params.put("page_num", pageNo);
        post("api.open.system.home_data", params, callback);
    }
}
