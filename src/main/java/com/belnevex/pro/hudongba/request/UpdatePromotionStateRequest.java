/*
 * Posts the new state text and promotionId36 to update_state; the callback gets the reply text
 * unchanged.
 */
package com.belnevex.pro.hudongba.request;

import app.api.service.callback.ApiCallback;

/**
 * 开启（上架）或关闭（下架）一个营销活动
 */
public class UpdatePromotionStateRequest extends PromotionRequest {

    /**
     * @param state "1" 开启，"0" 关闭
     */
    public void send(String state, String promotionId36, ApiCallback callback) {
        paramsMap.put("state", state);
        paramsMap.put("promotionId36", promotionId36);
        post("api.open.promotion.update_state", callback);
    }
}
