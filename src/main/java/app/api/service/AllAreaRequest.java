/*
 * Fetches the full area list from the open API, caches the raw reply in preferences and fills
 * AppConfig.allAreaList from it. A successful reply is first checked to be JSON, then stored with
 * its update time, then parsed. A data or network error falls back to the cached reply if one was
 * stored. Parsing replaces the global list and passes the same entities to an AreaSortThread,
 * which adds spellings, calls back into normalizeFirstLetters and saves a sorted copy.
 */
package app.api.service;

import android.content.Context;

import app.api.config.ApiConfig;
import app.api.service.base.BaseRequest;
import app.api.service.result.entity.AreaEntity;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.PreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取所有区域信息请求
 */
public class AllAreaRequest extends BaseRequest<String> {
    Context context;

    public AllAreaRequest(Context context) {
        this.context = context;
        mUrl = ApiConfig.openApiUrl;
        setUserAgent(ApiConfig.getUserAgent());
    }

    /**
     * createUrlParams returns whatever requestAllArea last built here.
     */
    private Map<String, String> urlParams;
    private String updateTime;
    private final String apiMethod = "api.open.system.all.area";

    public void requestAllArea(String newTime) {
        setOnTransListener(new AreaListListener());
        this.updateTime = newTime;
        //系统接口
        urlParams = ApiConfig.buildParams(apiMethod, new HashMap<String, String>(), "1", null);
        doPost();
    }

    @Override
    protected Map<String, String> createUrlParams() throws IOException {
        return urlParams;
    }

    private class AreaListListener implements BaseRequest.OnTransListener<String> {

        @Override
        public void onBeginConnect() {
        }

        @Override
        public void onComplete(BaseEntity data) {
            try {
                // 先校验返回内容是合法的JSON再缓存
                new JSONObject(data.result);
                PreferenceUtils.putString(context, "allAreaNewTime",updateTime);
                PreferenceUtils.putString(context, "area_all_list", data.result);
                parseAreaList(data.result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDataError(ResultErrorEntity resultError) {
            // The empty default means nothing has been cached yet, and in that case the error
            // leaves AppConfig.allAreaList untouched.
            String cacheList = PreferenceUtils.getString(context, "area_all_list", "");
            if (!cacheList.trim().equals("")) {//如果存取过地址列表则进行解析
                parseAreaList(cacheList);
            }
        }

        @Override
        public void onNetError(String message) {
            String cacheList = PreferenceUtils.getString(context, "area_all_list", "");
            if (!cacheList.trim().equals("")) {//如果存取过地址列表则进行解析
                parseAreaList(cacheList);
            }
        }
    }

    /**
     * 解析区域列表
     */
    public void parseAreaList(String result) {
        try {
            List<AreaEntity> areaLists = new ArrayList<>();
            JSONObject jsonObj = new JSONObject(result);
            // A missing key throws and is caught below. An empty array returns before the global
            // list is cleared, so the previous list survives.
            JSONArray jsonArray = jsonObj.getJSONArray("area_all_list");
            if (jsonArray == null || jsonArray.length() == 0) {
                return;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                AreaEntity areaEntity = new AreaEntity();
                areaEntity.area_id = object.getString("area_id");
                areaEntity.area_name = object.getString("area_name");
                areaEntity.area_fname = object.getString("area_fname");
                areaLists.add(areaEntity);
            }
            // Cleared only after every entry has been read, so one entry lacking area_id,
            // area_name or area_fname aborts the parse with the old list still intact.
            AppConfig.allAreaList.clear();
            AppConfig.allAreaList.addAll(areaLists);
            // The thread gets the local list, not AppConfig.allAreaList. Both hold the same entity
            // objects, so the fields the thread sets show up in the global list, while that list
            // keeps the server order.
            AreaSortThread areaSortThread=new AreaSortThread(this, areaLists);
            areaSortThread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-private so AreaSortThread can call it. It upper-cases area_fname and keeps the
     * result only when it is a single letter: "b" becomes "B", "#" becomes "~", and anything else,
     * such as "ab", is left as it was.
     */
    void normalizeFirstLetters(List<AreaEntity> areaLists) {
        for (AreaEntity areaEntity : areaLists) {
            if (areaEntity != null) {
                String firstLetter = areaEntity.area_fname.toUpperCase();
                if (firstLetter.equals("#")) {
                    areaEntity.area_fname = "~";
                } else if (firstLetter.matches("[A-Z]")) {
                    areaEntity.area_fname = firstLetter;
                }
            }
        }
    }

}
