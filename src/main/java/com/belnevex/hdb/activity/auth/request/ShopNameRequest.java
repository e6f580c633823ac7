/*
 * Submits a shop name and description under method "1343". It reports the reply's enable_success
 * value as a String through the callback stored by submitShopName.
 */
package com.belnevex.hdb.activity.auth.request;

import app.api.service.base.ApiRequest;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.BaseEntity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopNameRequest extends ApiRequest<String> {
    private ApiCallback<String> callback;

    public ShopNameRequest(){
        setUrlMethod("1343");
    }

    public void submitShopName(String shopName, String shopDesc, ApiCallback<String> callback) {
        // The callback is stored only when non-null, and parseSuccessData reports through it.
        if (callback != null) {
            this.callback = callback;
            setCallBackListener(callback);
        }
        paramsMap = new HashMap<>();
        paramsMap.put("shopName", shopName);
        paramsMap.put("shopDesc", shopDesc);
        getSysMap("2");
        doPost();
    }

    @Override
    public void parseSuccessData(BaseEntity jsonObject) throws JSONException {
        JSONObject object = new JSONObject(jsonObject.result);
        // getString, inherited from ApiRequest, reads enable_success from the parsed result
        // object.
        callback.onComplete(getString(object,"enable_success"));
    }
}
