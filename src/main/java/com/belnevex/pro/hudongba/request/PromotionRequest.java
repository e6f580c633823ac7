/*
 * Shared base for these requests: a subclass fills paramsMap and calls post, which stores the
 * callback, sets the method and system parameters, and posts. parseSuccessData then passes the
 * reply's result text to that stored callback.
 */
package com.belnevex.pro.hudongba.request;

import app.api.service.base.ApiRequest;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.BaseEntity;

/**
 * 营销活动的请求（需登录）：结果的 JSON 文本交给 ApiCallback.onComplete
 */
class PromotionRequest extends ApiRequest<String> {

    private ApiCallback<String> callback;

    void post(String method, ApiCallback<String> callback) {
        // Kept in a field because parseSuccessData is called later without it.
        this.callback = callback;
        setCallBackListener(callback);
        setUrlMethod(method);
        getSysMap("2");
        doPost();
    }

    @Override
    public void parseSuccessData(BaseEntity data) {
        callback.onComplete(data.result);
    }
}
