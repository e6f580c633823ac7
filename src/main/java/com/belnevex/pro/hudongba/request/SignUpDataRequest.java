/*
 * Posts promotionId36 with a kind to join_list. The one-id overload sends an empty kind, which the
 * parameter notes list as sign-up data.
 */
package com.belnevex.pro.hudongba.request;

import app.api.service.callback.ApiCallback;

/**
 * 报名活动的报名数据，或营销活动的一类数据：{"joinList": [...]}
 */
public class SignUpDataRequest extends PromotionRequest {

    public void send(String promotionId36, ApiCallback callback) {
        send(promotionId36, "", callback);
    }

    /**
     * @param kind "" 报名，draw 抽奖，form 表单，group 拼团，fission 裂变，distributor 分销用户，
     *             generalize 推广报名
     */
    public void send(String promotionId36, String kind, ApiCallback callback) {
        paramsMap.put("promotionId36", promotionId36);
        paramsMap.put("kind", kind);
        post("api.open.promotion.join_list", callback);
    }
}
