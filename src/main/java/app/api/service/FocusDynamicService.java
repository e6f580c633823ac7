/*
 * Requests one page of the logged-in user's followed activity updates and passes the parsed list
 * and paging fields to a listener. The constructor fixes method code "1300". loadFocusDynamic
 * stores the listener, fills paramsMap with the page number, calls getSysMap and posts. The base
 * class then calls back into the overridden hooks, which forward each event to the listener.
 */
package app.api.service;

import app.api.service.base.ApiRequest;
import app.api.service.listener.FocusDynamicListener;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.FoucusOrganizerDynasicEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录用户关注的活动动态
 */
public class FocusDynamicService extends ApiRequest<String> {
    private FocusDynamicListener listener;

    public FocusDynamicService() {
        setUrlMethod("1300");
    }

    public void loadFocusDynamic(String pageNum, FocusDynamicListener loadListener) {
        if (null != loadListener) {
            listener = loadListener;
        }

        // paramsMap is replaced on each call, so no parameter from an earlier request carries over
        // to the next page.
        paramsMap = new HashMap<>();
        paramsMap.put("pageNum", pageNum);
        getSysMap("2");
        doPost();
    }

    @Override
    public void onBeginConnect() {
        listener.onBeginConnect();
    }

    @Override
    public void onDataError(ResultErrorEntity data) {
        listener.onDataError(data);
    }

    @Override
    public void onNetError(String errorMessage) {
        listener.onNetError(errorMessage);
    }

    @Override
    public void parseSuccessData(BaseEntity result) throws JSONException {

        List<FoucusOrganizerDynasicEntity> dataList = new ArrayList<>();
        JSONObject object = new JSONObject(result.result);
        // Each array element is parsed separately with fastjson into FoucusOrganizerDynasicEntity.
        // infoFocusList, newCount, hasNextPage and newCountMsg must all be present; otherwise
        // getString throws JSONException out of parseSuccessData before the listener is called.
        JSONArray array = new JSONArray(object.getString("infoFocusList"));
        for (int i = 0; i < array.length(); i++) {
            dataList.add(JSON.parseObject(array.getString(i), FoucusOrganizerDynasicEntity.class));
        }
        String newCount = object.getString("newCount");
        String hasNextPage = object.getString("hasNextPage");
        String newCountMsg = object.getString("newCountMsg");
        listener.onFocusDynamicLoaded(dataList, hasNextPage, newCountMsg, newCount);
    }
}
