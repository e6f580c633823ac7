/*
 * Posts group_template with no parameters of its own and parses the reply into a
 * CreationPartyEntity for the listener.
 */
package com.belnevex.pro.hudongba.request;

import app.api.service.HttpResponseListener;
import app.api.service.ResponseCallback;

import com.belnevex.pro.hudongba.entity.CreationPartyEntity;

/**
 * 创建拼团活动时的免费权益模板：模板样式、商家信息与默认的报名信息
 */
public class PrivilegeRequest extends PromotionRequest {

    public void request(HttpResponseListener<CreationPartyEntity> listener) {
        post("api.open.promotion.group_template", new ResponseCallback<>(CreationPartyEntity.class, listener));
    }
}
