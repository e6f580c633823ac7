/*
 * Sends the comma-separated template ids as one parameter to the collect_delete method; the
 * callback receives the reply text.
 */
package com.belnevex.pro.hudongba.request;

import app.api.service.callback.ApiCallback;

/**
 * 从我的模板中删除模板
 */
public class DeleteCollectionRequest extends PromotionRequest {

    /**
     * @param templateIds 模板 id，以逗号分隔
     */
    public void send(String templateIds, ApiCallback callback) {
        paramsMap.put("templateIds", templateIds);
        post("api.open.template.collect_delete", callback);
    }
}
