/*
 * Fetches the organizers the logged-in user follows in an area and hands them, with a message, to
 * a listener. loadFocusList uses method code "1301" and sends the area id twice: as given and
 * converted to base 36. parseSuccessData turns the shopList array into OrganizeEntity objects.
 */
package app.api.service;

import app.api.service.base.ApiRequest;
import app.api.service.listener.FocusListListener;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.OrganizeEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求登录用户关注的举办方列表
 */
public class FocusListService extends ApiRequest<String> {
    private FocusListListener listener;

    public FocusListService() {
        setUrlMethod("1301");
    }

    public void loadFocusList(String areaId, FocusListListener loadListener) {
        if (null != loadListener) {
            listener = loadListener;
        }

        paramsMap = new HashMap<>();
        paramsMap.put("areaId", areaId);
        // The base-36 form is computed from areaId right here, so both parameters always describe
        // the same area.
        paramsMap.put("areaId36", CommonUtils.toBase36(areaId));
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
        JSONObject object = new JSONObject(result.result);
        List<OrganizeEntity> dataList =
                JSON.parseArray(object.getString("shopList"), OrganizeEntity.class);
        // shopList is read with JSONObject.getString and must be present. msg goes through the
        // inherited getString helper instead.
        String msg = getString(object, "msg");
        listener.onFocusListLoaded(dataList, msg);
    }
}
