/*
 * Runs the search-page variant of the party info search and turns each listing into a
 * HomeDataNewEntity for an InfoListCallback. requestInfoSearch builds nearly the same parameters
 * as the hot-party search, adds searchType "1", and posts. InfoSearchListener relays connection
 * and error events and sends a successful reply to parseSearchResult, which maps every listing and
 * reports the page with its nextState marker. Follow-up pages send back the ops_index that the
 * previous parse stored in AppConfig.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.base.BaseRequest;
import app.api.service.callback.InfoListCallback;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.HomeDataNewEntity;
import app.api.service.result.entity.IconListEntity;
import app.api.service.result.entity.ResultErrorEntity;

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

public class InfoSearchRequest extends BaseRequest<String> {
    private InfoListCallback callback;
    private Map<String, String> urlParams;
    private String searchKeyword = "";

    public InfoSearchRequest() {
        mUrl = ApiConfig.openApiUrl;
        setUserAgent(ApiConfig.getUserAgent());
    }

    /**
     * 创建派对信息搜索请求
     */
    public void requestInfoSearch(String categoryDescription, String categoryId, String localRegionId,
                                  String startDate, String isFree, String searchType, String pn,
                                  String rpp, InfoListCallback callback) {
        if (callback != null) {
            this.callback = callback;
            setOnTransListener(new InfoSearchListener());
        }
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("tagId", categoryId);// 标签id
        requestParams.put("tagGroupId", categoryDescription);// 分类
        // When no area id is given, falls back to the stored app_channel_id, or "201" if none is
        // stored.
        if (!CommonUtils.isEmpty(localRegionId))
            requestParams.put("area_id", localRegionId);// 区域ID
        else requestParams.put("area_id", PreferenceUtils.getString(MainApplication.instance, "app_channel_id", "201"));
        requestParams.put("start_date", startDate); // 时间
        requestParams.put("sorting", searchType);// 搜索类型
        // Sorting type "3" adds the location held in AppConfig.
        if ("3".equals(searchType)) {
            requestParams.put("location_lat", AppConfig.locationLat);
            requestParams.put("location_lon", AppConfig.locationLon);
        }
        // Any pn other than "1", null included, is treated as a follow-up page and sends the
        // stored index.
        if (!"1".equals(pn)) {// 加载更多，判断是否为第一次加载数据
            requestParams.put("ops_index", AppConfig.opsIndex);// 从服务器取的一个唯一下标
        }
        requestParams.put("is_charge", isFree);// 是否免费
        requestParams.put("page_num", pn);// 页码
        // Fixed to "1" for every request from this class. The hot-party search omits it and sends
        // plusParty instead.
        requestParams.put("searchType", "1");// 是否在搜索页搜索
        requestParams.put("page_size", rpp);// 最大的数量
        urlParams = ApiConfig.buildParams("api.open.system.info_search", requestParams, "1", null);
        doPost();
    }

    @Override
    protected Map<String, String> createUrlParams() throws IOException {
        return urlParams;
    }

    public void parseSearchResult(BaseEntity data) throws JSONException {
        List<HomeDataNewEntity> infoData = new ArrayList<>();
        JSONObject jsonObj = new JSONObject(data.result);
        // Required, like every key read with getString below. A missing key throws JSONException,
        // and the listener reports the whole page as a data error.
        String nextPage = jsonObj.getString("nextState");
        // Shared with HotPartySearchRequest, so whichever search parsed last decides the index
        // that the next follow-up request sends.
        AppConfig.opsIndex = getString(jsonObj, "ops_index");// 从服务器取的一个唯一下标
        JSONArray jsonArrayEvent = new JSONArray(jsonObj.getString("infoList"));
        String loadedIds = "";// 已加载的id
        for (int i = 0; i < jsonArrayEvent.length(); i++) {
            JSONObject value = jsonArrayEvent.getJSONObject(i);
            HomeDataNewEntity entry = new HomeDataNewEntity();
            // The info_id value is stored in infoId36 without conversion.
            entry.infoId36 = value.getString("info_id");
            loadedIds += entry.adId + ",";

            // Every entry gets adType "1" and imgType "0", whatever the reply holds.
            entry.adType = "1";
            entry.imgType = "0";
            entry.plusDiscountPriceRange = value.getString("plusDiscountPriceRange");
            entry.adImg = value.getString("info_image_url");// 派对图片
            entry.infoTitle = value.getString("info_title");// 派对标题
            entry.infoDate = value.getString("info_start_date");// 派对时间
            entry.infoDistrict = value.getString("info_area_name");// 派对区域
            entry.infoPrice = value.getString("priceWithSign");// 派对费用
            entry.joinLimitDesc = value.getString("highlight");// 费用说明
            entry.clickLink = value.getString("info_detail_url");// 点击链接

            // 增加角标信息
            if (value.has("iconList")) {
                // iconList is optional, but when present, each icon must have all four keys or the
                // page fails to parse.
                JSONArray mArray = value.getJSONArray("iconList");
                for (int j = 0; j < mArray.length(); j++) {
                    JSONObject mObj = mArray.getJSONObject(j);
                    IconListEntity iconListEntity = new IconListEntity();
                    iconListEntity.setIconHeight(mObj.getString("iconHeight"));
                    iconListEntity.setIconId(mObj.getString("iconId"));
                    iconListEntity.setIconUrl(mObj.getString("iconUrl"));
                    iconListEntity.setIconWidth(mObj.getString("iconWidth"));
                    entry.iconList.add(iconListEntity);
                }
            }
            // Every listing is kept in server order. No id filtering is done here.
            infoData.add(entry);
        }
        callback.onComplete(infoData, nextPage);
    }

    private class InfoSearchListener implements BaseRequest.OnTransListener<String> {

        @Override
        public void onBeginConnect() {
            callback.onBeginConnect();
        }

        @Override
        public void onComplete(BaseEntity data) {
            try {
                parseSearchResult(data);
            } catch (JSONException e) {
                e.printStackTrace();
                // JSON errors reach the caller as a data error built by createJSONError.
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
