/*
 * Searches party listings on the open API page by page and delivers them to a HotPartyCallback.
 * requestHotParty builds the parameter map and posts. HotPartyListener forwards connection and
 * error events and passes a successful reply to parseHotPartyResult, which drops duplicate and
 * excluded ids before calling onComplete. Paging relies on AppConfig.opsIndex: each parse stores
 * the server's ops_index there, and each request past page "1" sends it back, so follow-up pages
 * depend on an earlier parse.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.base.BaseRequest;
import app.api.service.callback.HotPartyCallback;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.HotPartyEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.PreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotPartySearchRequest extends BaseRequest<String> {
    private HotPartyCallback callback;
    private Map<String, String> urlParams;
    /**
     * Comma-separated ids to leave out of results, e.g. "12,15". An empty string excludes nothing.
     */
    private String excludedIds = "";

    public HotPartySearchRequest() {
        mUrl = ApiConfig.openApiUrl;
        setUserAgent(ApiConfig.getUserAgent());
    }

    /**
     * 设置不需要加载的的id
     */
    public void setExcludedIds(String excludedIds) {
        this.excludedIds = excludedIds;
    }

    /**
     * 创建派对信息搜索请求
     */
    public void requestHotParty(String categoryDescription, String categoryId, String localRegionId,
                                String startDate, String isFree, String searchType, String plusParty, String pn,
                                String rpp, HotPartyCallback callback) {
        if (callback != null) {
            this.callback = callback;
            // The listener is attached only when a callback is given.
            setOnTransListener(new HotPartyListener());
        }
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("tagId", categoryId);// 标签id
        requestParams.put("tagGroupId", categoryDescription);// 分类
        // Without an area id, the stored app_channel_id is used, or "201" when none is stored.
        if (!CommonUtils.isEmpty(localRegionId))
            requestParams.put("area_id", localRegionId);// 区域ID
        else requestParams.put("area_id", PreferenceUtils.getString(MainApplication.instance, "app_channel_id", "201"));
        requestParams.put("start_date", startDate); // 时间
        requestParams.put("sorting", searchType);// 搜索类型
        // Sorting type "3" also sends the location kept in AppConfig.
        if ("3".equals(searchType)) {
            requestParams.put("location_lat", AppConfig.locationLat);
            requestParams.put("location_lon", AppConfig.locationLon);
        }
        // Any page number other than "1", null included, counts as a follow-up page.
        if (!"1".equals(pn)) {// 加载更多，判断是否为第一次加载数据
            requestParams.put("ops_index", AppConfig.opsIndex);// 从服务器取的一个唯一下标
        }
        requestParams.put("is_charge", isFree);// 是否免费
        requestParams.put("plusParty", plusParty);// 是否为plus派对
        requestParams.put("page_num", pn);// 页码
        requestParams.put("page_size", rpp);// 最大的数量
        urlParams = ApiConfig.buildParams("api.open.system.info_search", requestParams, "1", null);
        doPost();
    }

    @Override
    protected Map<String, String> createUrlParams() throws IOException {
        return urlParams;
    }

    public void parseHotPartyResult(BaseEntity data) throws JSONException {
        List<HotPartyEntity> infoData = new ArrayList<>();
        JSONObject jsonObj = new JSONObject(data.result);
        String nextPage = jsonObj.getString("nextState");
        // Overwrites the shared index that the next follow-up request sends. InfoSearchRequest
        // writes the same field.
        AppConfig.opsIndex = getString(jsonObj, "ops_index");// 从服务器取的一个唯一下标
        JSONArray jsonArrayEvent = new JSONArray(jsonObj.getString("infoList"));
        // Tracks kept ids as "13,14,". Prefixing a comma makes contains match whole ids only. With
        // excludedIds "12" and ids 12, 13, 13, 14, the result is 13 and 14: 12 is excluded, and
        // the second 13 is already loaded.
        String loadedIds = "";// 已加载的id
        for (int i = 0; i < jsonArrayEvent.length(); i++) {
            HotPartyEntity entry = JSON.parseObject(jsonArrayEvent.getString(i), HotPartyEntity.class);
            // 跳过已加载或不需要加载的id
            if (!("," + loadedIds).contains("," + entry.info_id + ",")) {
                // Excluded ids are skipped before they are recorded, so they never enter
                // loadedIds.
                if (("," + excludedIds + ",").contains("," + entry.info_id + ",")) continue;
                loadedIds = loadedIds + entry.info_id + ",";
                infoData.add(entry);
            }

        }

        callback.onComplete(infoData, nextPage);
    }

    private class HotPartyListener implements BaseRequest.OnTransListener<String> {
        @Override
        public void onBeginConnect() {
            callback.onBeginConnect();
        }

        @Override
        public void onComplete(BaseEntity data) {
            try {
                parseHotPartyResult(data);
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed or incomplete reply reaches the caller as a data error built by
                // createJSONError, not as an exception.
                callback.onDataError(createJSONError(e));
            }
        }

        @Override
        public void onDataError(ResultErrorEntity resultError) {
            callback.onDataError(resultError);
        }

        @Override
        public void onNetError(String message) {
            callback.onNetError(message);
        }
    }
}
