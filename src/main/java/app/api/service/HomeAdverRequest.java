/*
 * Fetches home-page ads for an area. requestHomeAdver sends the area id as given and in base 36,
 * plus the ad codes. parseSuccessData pulls the adItemList array out of the reply and gives the
 * parsed HomeAdverEntity list to the registered listener.
 */
package app.api.service;

import app.api.service.base.ApiRequest;
import app.api.service.callback.CallBackListener;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.HomeAdverEntity;
import app.api.service.result.entity.SearchEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.belnevex.hdb.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;

public class HomeAdverRequest extends ApiRequest<SearchEntity> {

    private CallBackListener<HomeAdverEntity> callback;

    /**
     * 首页广告请求
     */
    public HomeAdverRequest() {
        setUrlMethod("4503");
    }

    public void requestHomeAdver(String areaId, String adCodes, CallBackListener<HomeAdverEntity> callback) {
        if (callback != null) {
            this.callback = callback;
            setCallBackListener(callback);
        }
        paramsMap = new HashMap<>();
        paramsMap.put("areaId", areaId);
        paramsMap.put("areaId36", CommonUtils.toBase36(areaId));
        paramsMap.put("adCode", adCodes);
        getSysMap("1");
        doPost();
    }

    @Override
    public void parseSuccessData(BaseEntity data) throws JSONException {
        JSONObject result = JSON.parseObject(data.result);
        // adItemList is read as a string and then parsed again, which works whether the server
        // sends the array inline or as JSON text.
        List<HomeAdverEntity> advers = JSON.parseArray(result.getString("adItemList"), HomeAdverEntity.class);
        callback.onComplete(advers);
    }
}
