/*
 * Loads one group-buy activity by promotionId36 from whatever method name the constructor
 * received. ResponseCallback parses the reply into a CreationPartyEntity for the listener.
 */
package com.belnevex.pro.hudongba.request;

import app.api.service.HttpResponseListener;
import app.api.service.ResponseCallback;

import com.belnevex.pro.hudongba.entity.CreationPartyEntity;

/**
 * 拼团活动的内容，用于修改、复制、草稿（接口 2204）或按模板创建（接口 2310）
 */
public class PartyDetailRequest extends PromotionRequest {

    /**
     * Passed straight to post as the method name, so one class serves every detail source.
     */
    private final String sourceId;

    /**
     * @param sourceId 接口编号
     */
    public PartyDetailRequest(String sourceId) {
        this.sourceId = sourceId;
    }

    public void request(String promotionId36, HttpResponseListener<CreationPartyEntity> listener) {
        paramsMap.put("promotionId36", promotionId36);
        post(sourceId, new ResponseCallback<>(CreationPartyEntity.class, listener));
    }
}
