package com.belnevex.pro.hudongba.request;

import app.api.service.callback.ApiCallback;

/**
 * 报名活动的报名数据：{"joinList": [...]}
 */
public class SignUpDataRequest extends PromotionRequest {

    public void send(String promotionId36, ApiCallback callback) {
        paramsMap.put("promotionId36", promotionId36);
        post("api.open.promotion.join_list", callback);
    }
}
