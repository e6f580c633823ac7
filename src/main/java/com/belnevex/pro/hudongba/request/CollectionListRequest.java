/*
 * Posts the template type to the collect_list method through PromotionRequest and hands the
 * reply's JSON text to the callback.
 */
package com.belnevex.pro.hudongba.request;

import app.api.service.callback.ApiCallback;

/**
 * 我的模板中一类的模板：{"list": [...]}
 */
public class CollectionListRequest extends PromotionRequest {

    /**
     * @param type 模板的类别，如 "h5"
     */
    public void send(String type, ApiCallback callback) {
        paramsMap.put("type", type);
        post("api.open.template.collect_list", callback);
    }
}
