/*
 * Flattens a CreationPartyEntity into request parameters and posts them, and ResponseCallback
 * parses the saved activity back into the same type. The one-argument save uses group_save; the
 * other accepts any method name.
 */
package com.belnevex.pro.hudongba.request;

import app.api.service.HttpResponseListener;
import app.api.service.ResponseCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnevex.pro.hudongba.entity.CreationPartyEntity;

import java.util.Map;

/**
 * 保存拼团活动（发布、修改、复制、草稿）：每个字段一个参数，报名信息为 JSON 数组文本；
 * 结果为保存后的活动。报名、抽奖、表单活动由各自的接口保存
 */
public class PartyRequest extends PromotionRequest {

    public void save(CreationPartyEntity entity, HttpResponseListener<CreationPartyEntity> listener) {
        save("api.open.promotion.group_save", entity, listener);
    }

    public void save(String method, CreationPartyEntity entity, HttpResponseListener<CreationPartyEntity> listener) {
        // fastjson's toJSON turns the entity into a JSONObject keyed by property name. A null
        // value becomes "", a String goes unchanged, and anything else goes as its JSON text, so
        // the integer 3 is sent as "3" and a list as its JSON array text.
        for (Map.Entry<String, Object> field : ((JSONObject) JSON.toJSON(entity)).entrySet()) {
            Object value = field.getValue();
            paramsMap.put(field.getKey(), value == null ? "" : value instanceof String ? (String) value : JSON.toJSONString(value));
        }
        post(method, new ResponseCallback<>(CreationPartyEntity.class, listener));
    }
}
