/*
 * Loads one page of activities for a featured tag group from the open API, with no token.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PlusVipEntity;


/**
 * 精选标签组的一页活动
 */
public class TagGroupApi extends CallbackRequest<PlusVipEntity> {

    public TagGroupApi() {
        super(ApiConfig.openApiUrl, PlusVipEntity.class, null);
    }

    public void getTagGroupList(String channelId, String tagGroupId, String pageSize, String pageNo,
                                String searchLevel, String searchIndex, ApiCallback<PlusVipEntity> callback) {
        // Reuses TagGroupSearchApi.params, so this endpoint and tag_group_search send the same six
        // fields; only the method code differs.
        post("api.open.system.tag_group", TagGroupSearchApi.params(channelId, tagGroupId, pageSize, pageNo, searchLevel,
                searchIndex), "1", null, callback);
    }
}
