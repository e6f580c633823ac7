/*
 * Posts one promotionId36 to the delete method; the reply text goes to the callback as in
 * PromotionRequest.
 */
package com.belnevex.pro.hudongba.request;

import app.api.service.callback.ApiCallback;

/**
 * 删除一个营销活动
 */
public class DeletePromotionRequest extends PromotionRequest {

    public void send(String promotionId36, ApiCallback callback) {
        paramsMap.put("promotionId36", promotionId36);
        post("api.open.promotion.delete", callback);
    }
}
