/*
 * Fetches one page of activities from the open API with BaseRequest and removes ids that were
 * already shown. post stores the callback, installs a PageListener and builds the URL parameters,
 * which createUrlParams returns when doPost asks for them. The listener parses infoList into type,
 * drops excluded items and calls deliver, which subclasses can override to report the page
 * differently. excludeIds stays on the instance across posts.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.base.BaseRequest;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.HomeDataEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分页的活动列表：结果 {"infoList":[...],"hasNextPage":"1"|"0"}，已显示过的 id 从结果中去掉
 */
class PartyPageRequest<T extends HomeDataEntity> extends BaseRequest<String> {

    private final Class<T> type;
    /**
     * Starts as "" so the filter works before setExcludeIds is called, and it is never null.
     */
    private String excludeIds = "";
    /**
     * Package-private so that subclasses overriding deliver can reach it; each post replaces it.
     */
    ApiCallback<T> callback;
    /**
     * Built in post and returned unchanged by createUrlParams, so post must run before doPost
     * reads it.
     */
    private Map<String, String> urlParams;

    PartyPageRequest(Class<T> type) {
        this.type = type;
        // Uses openApiUrl, not the apiUrl that the CallbackRequest classes use.
        mUrl = ApiConfig.openApiUrl;
        setUserAgent(ApiConfig.getUserAgent());
    }

    /**
     * 设置不需要加载的 id（逗号分隔）
     */
    public void setExcludeIds(String ids) {
        // null is mapped to "", so the filter never sees "null".
        excludeIds = ids == null ? "" : ids;
    }

    void post(String method, Map<String, String> params, ApiCallback<T> callback) {
        // The callback and listener are set before doPost, because the listener's events read
        // callback.
        this.callback = callback;
        setOnTransListener(new PageListener());
        // Mode "1" with no token, so this listing is sent without login, unlike the calls that
        // pass "2" with a token.
        urlParams = ApiConfig.buildParams(method, params, "1", null);
        doPost();
    }

    @Override
    protected Map<String, String> createUrlParams() throws IOException {
        return urlParams;
    }

    /**
     * 默认交给 onComplete(list, hasNextPage)
     */
    void deliver(List<T> list, String hasNextPage) {
        // The filtering above always happens first, so an override only changes how the filtered
        // page is reported.
        callback.onComplete(list, hasNextPage);
    }

    private class PageListener implements BaseRequest.OnTransListener<String> {

        @Override
        public void onBeginConnect() {
            callback.onBeginConnect();
        }

        @Override
        public void onComplete(BaseEntity data) {
            JSONObject result = JSON.parseObject(data.result);
            List<T> list = new ArrayList<>();
            // parseArray binds each element of the infoList text to type.
            for (T item : JSON.parseArray(result.getString("infoList"), type)) {
                // Both sides are wrapped in commas so that ids match whole: with excludeIds
                // "ab,c,", the item "b" gives ",b,", which ",ab,c," does not contain. An id
                // therefore matches only when a comma follows it in excludeIds, as in "c,".
                if (!("," + excludeIds).contains("," + item.infoId36 + ",")) {
                    list.add(item);
                }
            }
            // hasNextPage is passed on as the raw "1" or "0" text.
            deliver(list, result.getString("hasNextPage"));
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
