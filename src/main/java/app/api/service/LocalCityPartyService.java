/*
 * Loads one page of local activities from the open API as a public call. Page "1" triggers a
 * second request for the home ads before anything is delivered, while later pages are delivered at
 * once with an empty ad list. deliver parses the party list and tab list, collects each party's
 * infoId36, and passes them with pageTimes and more to the ServiceCallback. Every listener reads
 * the callback from one field, so a second call on the same instance redirects the results of the
 * first.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.base.BaseRequest;
import app.api.service.callback.ApiCallback;
import app.api.service.callback.ServiceCallback;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.HomeAdverEntity;
import app.api.service.result.entity.HomeDataEntity;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.TabListEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 同城活动列表；第一页同时带回热门标签和首页广告（HomeAdverRequest，广告位 appzbfxf）
 */
public class LocalCityPartyService extends BaseRequest<String> {

    /** 首页广告位 */
    private static final String AD_CODE = "appzbfxf";

    private ServiceCallback callback;
    private Map<String, String> urlParams;

    public LocalCityPartyService() {
        mUrl = ApiConfig.openApiUrl;
        setUserAgent(ApiConfig.getUserAgent());
    }

    /**
     * @param pageTimes 上一页返回的分页标记，第一页为 ""
     */
    public void requestPartyList(final String areaId, final String pageIndex, String pageTimes, ServiceCallback callback) {
        // Kept in a field rather than captured, because requestAds and deliver also report to it.
        this.callback = callback;
        setOnTransListener(new BaseRequest.OnTransListener<String>() {
            @Override
            public void onBeginConnect() {
                LocalCityPartyService.this.callback.onBegin();
            }

            @Override
            public void onComplete(BaseEntity data) {
                JSONObject result = JSON.parseObject(data.result);
                // Only the exact text "1" counts as the first page; "01" would skip the ads.
                if ("1".equals(pageIndex)) {
                    requestAds(areaId, result);
                } else {
                    deliver(result, new ArrayList<HomeAdverEntity>());
                }
            }

            @Override
            public void onDataError(ResultErrorEntity errorEntity) {
                LocalCityPartyService.this.callback.onDataError(errorEntity);
            }

            @Override
            public void onNetError(String msg) {
                LocalCityPartyService.this.callback.onNetError(msg);
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("area_id", areaId);
        params.put("page_num", pageIndex);
        params.put("pageTimes", pageTimes);
        urlParams = ApiConfig.buildParams("api.open.system.local_party", params, "1", null);
        doPost();
    }

    /**
     * 广告请求失败时列表照常显示，只是没有广告
     */
    private void requestAds(String areaId, final JSONObject result) {
        // The ad request starts only after the list reply arrives, so the first page waits for
        // both requests.
        new HomeAdverRequest().requestHomeAdver(areaId, AD_CODE, new ApiCallback<HomeAdverEntity>() {
            @Override
            public void onComplete(List<HomeAdverEntity> list) {
                deliver(result, list);
            }

            @Override
            public void onDataError(ResultErrorEntity errorEntity) {
                deliver(result, new ArrayList<HomeAdverEntity>());
            }

            @Override
            public void onNetError(String msg) {
                deliver(result, new ArrayList<HomeAdverEntity>());
            }
        });
    }

    private void deliver(JSONObject result, List<HomeAdverEntity> ads) {
        // The raw partyList JSON is passed on as well, next to the parsed list.
        String json = result.getString("partyList");
        List<HomeDataEntity> parties = JSON.parseArray(json, HomeDataEntity.class);
        List<String> ids = new ArrayList<>();
        for (HomeDataEntity party : parties) {
            // ids follows the order of parties, with one entry per party.
            ids.add(party.infoId36);
        }
        List<TabListEntity> tabList = JSON.parseArray(result.getString("tabList"), TabListEntity.class);
        // pageTimes is the paging mark the next requestPartyList call passes back; more is read
        // from the result's "more" field.
        callback.onComplete(parties, ads, tabList, json, result.getString("pageTimes"), result.getString("more"), ids);
    }

    @Override
    protected Map<String, String> createUrlParams() throws IOException {
        return urlParams;
    }
}
