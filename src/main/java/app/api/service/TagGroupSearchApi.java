/*
 * Searches activities within a tag group on the open API, using the public system value "1" and no
 * token. Paging depends on the caller passing back the searchLevel and searchIndex of the previous
 * page. The static params builder is shared with TagGroupApi. requestGroups loads the whole zone
 * through its own request object.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PlusVipEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员专区：按标签组搜索活动，searchLevel、searchIndex 为上一页返回的游标
 */
public class TagGroupSearchApi extends CallbackRequest<PlusVipEntity> {

    public TagGroupSearchApi() {
        super(ApiConfig.openApiUrl, PlusVipEntity.class, null);
    }

    public void search(String channelId, String tagGroupId, String pageSize, String pageNo, String searchLevel,
                       String searchIndex, ApiCallback<PlusVipEntity> callback) {
        post("api.open.system.tag_group_search", params(channelId, tagGroupId, pageSize, pageNo, searchLevel, searchIndex),
                "1", null, callback);
    }

    /**
     * 城市的会员专区：各标签组和组内的第一页活动，结果交给 onComplete(List)
     */
    public static void requestGroups(String channelId, ApiCallback<PlusVipEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("area_id", channelId);
        // A separate request object is needed because the groups are read from the groupList key,
        // which this class's own constructor leaves null.
        new CallbackRequest<>(ApiConfig.openApiUrl, PlusVipEntity.class, "groupList")
                .post("api.open.system.tag_group_list", params, "1", null, callback);
    }

    /**
     * Wire names mix snake case and camel case exactly as written. Renaming any key changes what
     * both this class and TagGroupApi send.
     */
    static Map<String, String> params(String channelId, String tagGroupId, String pageSize, String pageNo,
                                      String searchLevel, String searchIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("area_id", channelId);
        params.put("tagGroupId", tagGroupId);
        params.put("page_size", pageSize);
        params.put("page_num", pageNo);
        params.put("searchLevel", searchLevel);
        params.put("searchIndex", searchIndex);
        return params;
    }
}
