/*
 * Fetches three counters for one event: pending audits, pending refunds and new sign-ups. request
 * posts the event id under "infoId". parseSuccessData reads the JSON result and hands the three
 * values as strings to the callback's three-argument onComplete, in that order.
 */
package com.belnevex.hdb.activity.manage.api;

import app.api.service.base.ApiRequest;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.BaseEntity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动的待审核、待退款、新报名数 "1312"
 */
public class RefundAuditApi extends ApiRequest<String> {

    private ApiCallback<String> callback;

    public RefundAuditApi() {
        setUrlMethod("1312");
    }

    public void request(String partyId, ApiCallback<String> callback) {
        // Only a non-null callback is stored. parseSuccessData always reports through the stored
        // field.
        if (callback != null) {
            this.callback = callback;
            setCallBackListener(callback);
        }
        paramsMap = new HashMap<>();
        paramsMap.put("infoId", partyId);
        getSysMap("2");
        doPost();
    }

    @Override
    public void parseSuccessData(BaseEntity data) throws JSONException {
        // data.result must be a JSON object string. A parse failure throws JSONException out of
        // this method.
        JSONObject json = new JSONObject(data.result);
        // Each missing field falls back to "0", so the callback always gets three non-empty counts
        // in audit, refund, join order.
        callback.onComplete(getString(json, "auditCount", "0"), getString(json, "refundCount", "0"),
                getString(json, "joinCount", "0"));
    }
}
