/*
 * Reads or writes an activity's share title, share text and jump URL. load sends only
 * promotionId36, while save sends all four fields to settings_save. Both hand the reply text to
 * the callback.
 */
package com.belnevex.pro.hudongba.request;

import app.api.service.callback.ApiCallback;

/**
 * 营销活动的分享与跳转设置：{"shareTitle", "shareDesc", "jumpUrl"}
 */
public class PromotionSettingsRequest extends PromotionRequest {

    public void load(String promotionId36, ApiCallback<String> callback) {
        paramsMap.put("promotionId36", promotionId36);
        post("api.open.promotion.settings", callback);
    }

    public void save(String promotionId36, String shareTitle, String shareDesc, String jumpUrl, ApiCallback<String> callback) {
        paramsMap.put("promotionId36", promotionId36);
        paramsMap.put("shareTitle", shareTitle);
        paramsMap.put("shareDesc", shareDesc);
        paramsMap.put("jumpUrl", jumpUrl);
        post("api.open.promotion.settings_save", callback);
    }
}
