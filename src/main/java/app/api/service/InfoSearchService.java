/*
 * Runs the home-page search and delivers de-duplicated HomeDataEntity results to a list listener.
 * searchInfo stores the listener and installs an inner callback. It then builds the request
 * parameters, with fallbacks for area, location and paging, and posts; the base request reads them
 * back through createUrlParams. handleSearchResult parses the reply, saves the returned ops_index
 * in AppConfig and drops items that repeat within the page or appear in excludeIds. Later pages
 * send whatever ops_index the previous reply saved.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.base.BaseRequest;
import app.api.service.listener.ListDataListener;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.HomeDataEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.PreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页搜索
 */
public class InfoSearchService extends BaseRequest<String> {
    private ListDataListener<HomeDataEntity> listener;
    private Map<String, String> urlParams;
    /**
     * Comma-separated ids from setExcludeIds; any item whose id equals one of these ids is dropped.
     * The field starts empty, so nothing is excluded until it is set.
     */
    private String excludeIds = "";

    /**
     * Points every request at ApiConfig.baseUrl with the shared user agent; the search parameters
     * are supplied per call.
     */
    public InfoSearchService() {
        mUrl = ApiConfig.baseUrl;
        setUserAgent(ApiConfig.getUserAgent());
    }

    /**
     * Takes effect when the next reply is parsed. Pass an empty string rather than null to clear
     * it, since containsId calls isEmpty on the value.
     */
    public void setExcludeIds(String ids) {
        excludeIds = ids;
    }

    /**
     * 首页搜索请求数据
     *
     * @param tagGroupId 标签组 id
     * @param tagId      标签 id
     * @param areaId     搜索城市，为空时使用渠道城市
     * @param startDate  筛选日期
     * @param isCharge   是否收费
     * @param sorting    排序方式，"3" 时附带定位
     * @param pageNum    页码
     * @param pageSize   页面内容数目
     * @param listener   回调监听器
     */
    public void searchInfo(String tagGroupId, String tagId, String areaId, String startDate, String isCharge,
                           String sorting, String pageNum, String pageSize, String searchType, ListDataListener<HomeDataEntity> listener) {
        if (null != listener) {
            this.listener = listener;
            setOnTransListener(new InfoSearchCallback());
        }

        Map<String, String> params = new HashMap<>();
        params.put("tagId", tagId);
        params.put("tagGroupId", tagGroupId);
        // An empty areaId falls back to the app_channel_id preference, which defaults to "201"
        // when nothing is stored.
        if (!CommonUtils.isEmpty(areaId)) {
            params.put("area_id", areaId);
        } else {
            params.put("area_id", PreferenceUtils.getString(MainApplication.context, "app_channel_id", "201"));
        }
        params.put("start_date", startDate);
        params.put("sorting", sorting);
        // Only sorting "3" adds the current coordinates from AppConfig; other sort modes send no
        // location.
        if ("3".equals(sorting)) {
            params.put("location_lat", AppConfig.locationLat);
            params.put("location_lon", AppConfig.locationLon);
        }
        // Any page other than "1" carries the ops_index saved from the previous reply, while page
        // 1 starts without it.
        if (!"1".equals(pageNum)) {
            params.put("ops_index", AppConfig.opsIndex);
        }
        params.put("is_charge", isCharge);
        params.put("page_num", pageNum);
        params.put("page_size", pageSize);
        params.put("searchType", searchType);
        // Built with version "1" and a null token, unlike the other builders here, which pass
        // AppConfig.token.
        urlParams = ApiConfig.buildParams("api.open.system.info_search", params, "1", null);
        doPost();
    }

    private class InfoSearchCallback implements BaseRequest.OnTransListener<String> {

        @Override
        public void onBeginConnect() {
            listener.onBeginConnect();
        }

        @Override
        public void onComplete(BaseEntity baseEntity) {
            try {
                handleSearchResult(baseEntity);
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onDataError(createJSONError(e));
            }
        }

        @Override
        public void onDataError(ResultErrorEntity data) {
            listener.onDataError(data);
        }

        @Override
        public void onNetError(String errorMessage) {
            listener.onNetError(errorMessage);
        }
    }

    @Override
    protected Map<String, String> createUrlParams() throws IOException {
        return urlParams;
    }

    public void handleSearchResult(BaseEntity result) throws JSONException {
        List<HomeDataEntity> dataList = new ArrayList<>();
        JSONObject object = new JSONObject(result.result);
        String nextState = object.getString("nextState");
        // Saved before the items are parsed, so the next non-first page request sends this value
        // even if item parsing later throws.
        AppConfig.opsIndex = getString(object, "ops_index");
        JSONArray array = new JSONArray(object.getString("infoList"));
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            // fastjson fills the entity first. The display fields are then overwritten from the
            // raw item keys, such as info_id and info_title, through the getString helper.
            HomeDataEntity entity = JSON.parseObject(array.getString(i), HomeDataEntity.class);
            JSONObject infoItemObject = array.getJSONObject(i);
            entity.infoType = getString(infoItemObject, "info_type");
            entity.infoId36 = getString(infoItemObject, "info_id");
            entity.title = getString(infoItemObject, "info_title");
            entity.infoDate = getString(infoItemObject, "infoStartDate");
            entity.location = getString(infoItemObject, "info_area_name");
            entity.posterImage = getString(infoItemObject, "info_image_url");
            entity.partyUrl = getString(infoItemObject, "info_detail_url");
            // 跳过本页已出现的和外部排除的条目
            if (!ids.contains(entity.infoId36) && !containsId(excludeIds, entity.infoId36)) {
                ids.add(entity.infoId36);
                dataList.add(entity);
            }
        }

        listener.onComplete(dataList, new String[]{nextState});
    }

    private static boolean containsId(String list, String id) {
        if (list.isEmpty()) {
            return false;
        }
        // Wrapping both sides in commas matches whole ids only. For example, list "12,345" becomes
        // ",12,345,", which contains ",345," but not ",34,".
        return ("," + list + ",").contains("," + id + ",");
    }
}
