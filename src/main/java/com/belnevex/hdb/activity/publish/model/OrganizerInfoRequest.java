/*
 * Posts an info id and type to fetch organizer details. On success it stores the parsed VIP type
 * under "organizerVipType" and the member level under "buy_zqb" in preferences, then reports the
 * VIP type and the lead list to the callback that requestOrganizer stored. requestOrganizer must
 * run before a reply arrives, because parseSuccessData reads that field.
 */
package com.belnevex.hdb.activity.publish.model;

import app.api.service.base.ApiRequest;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.OrganizerEntity;
import app.api.service.result.entity.PublishSuccessOtherEntity;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.PreferenceUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：二级主办方信息
 */

public class OrganizerInfoRequest extends ApiRequest<String> {
    private ApiCallback<PublishSuccessOtherEntity> callback;

    public OrganizerInfoRequest() {
        setUrlMethod("4009");
    }

    /**
     * A null callback leaves any previously stored callback in place; a null infoId is sent as an
     * empty string.
     */
    public void requestOrganizer(String infoId, String infoType, ApiCallback<PublishSuccessOtherEntity> callback) {
        if (null != callback) {
            this.callback = callback;
            setCallBackListener(callback);
        }
        paramsMap = new HashMap<>();
        paramsMap.put("infoId36", CommonUtils.nullToEmpty(infoId));
        paramsMap.put("infoType", infoType);
        getSysMap("2");
        doPost();
    }

    @Override
    public void parseSuccessData(BaseEntity object) throws JSONException {
        JSONObject object1 = new JSONObject(object.result);
        PreferenceUtils.save(MainApplication.appContext, "organizerVipType", CommonUtils.parseVipType(getString(object1, "vipType")));

        OrganizerEntity obEntity = JSON.parseObject(object.result, OrganizerEntity.class);

        PreferenceUtils.save(MainApplication.appContext, "buy_zqb", obEntity.memberLevel);

        // The VIP type is parsed again and turned into a string for the first argument; leadList
        // is converted into PublishSuccessOtherEntity objects.
        callback.onComplete(CommonUtils.parseVipType(getString(object1, "vipType")) + "",
                JSON.parseArray(getString(object1, "leadList"), PublishSuccessOtherEntity.class));
    }
}
