/*
 * Posts the audit-message request under method "901" and turns the JSON reply into an
 * AuditMessageEntity. requestAuditMessage sets up the call and sends it, and the base class then
 * calls parseSuccessData, which reports to the stored callback. The entity's changedPayApplyList
 * holds the first entry of the reply's changed_pay_apply_list array.
 */
package com.belnevex.hdb.activity.auth.request;

import app.api.service.base.ApiRequest;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.AuditMessageEntity;
import app.api.service.result.entity.BaseEntity;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuditMessageRequest extends ApiRequest<String> {
    private ApiCallback<AuditMessageEntity> callback;

    public AuditMessageRequest(){
       setUrlMethod("901");
    }

    public void requestAuditMessage(ApiCallback<AuditMessageEntity> callback) {
        // The callback is stored and registered only when non-null, and parseSuccessData reports
        // through this field.
        if (callback != null) {
            this.callback = callback;
            setCallBackListener(callback);
        }
        // The map starts empty on each call, so only what getSysMap adds is sent.
        paramsMap = new HashMap<>();
        getSysMap("2");
        doPost();
    }

    @Override
    public void parseSuccessData(BaseEntity jsonObject) throws JSONException {
        // The reply is read twice: org.json inspects the raw array, and fastjson builds the typed
        // entity.
        JSONObject orginal = new JSONObject(jsonObject.result);
        AuditMessageEntity auditMessageEntity = JSON.parseObject(jsonObject.result, AuditMessageEntity.class);
        if (orginal.has("changed_pay_apply_list")) {
            JSONArray changePayApplyList = orginal.getJSONArray("changed_pay_apply_list");
            // An empty array leaves changedPayApplyList as fastjson set it; when there are
            // entries, only index 0 is parsed and kept.
            if (changePayApplyList.length() > 0) {
                auditMessageEntity.changedPayApplyList = JSON.parseObject(changePayApplyList.getString(0), AuditMessageEntity.class);
            }
        }
        callback.onComplete(auditMessageEntity);
    }
}
