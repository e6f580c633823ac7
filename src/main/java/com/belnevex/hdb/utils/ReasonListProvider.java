/*
 * Parses JSON arrays from the app configuration into entity lists for cancel reasons, refund
 * reasons and certification types, all through getList.
 */
package com.belnevex.hdb.utils;

import app.api.service.result.entity.CertificationTypeEntity;
import app.api.service.result.entity.ReasonEntity;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消报名、申请退款的原因列表与认证的证件类型，来自应用配置（JSON 数组）
 */
public class ReasonListProvider {

    public static List<ReasonEntity> getCancelReasons() {
        return getList("cancel_reason_list", ReasonEntity.class);
    }

    public static List<ReasonEntity> getRefundReasons() {
        return getList("refund_reason_list", ReasonEntity.class);
    }

    /** 证件类型，第一项为身份证 */
    public static List<CertificationTypeEntity> getCertificationTypes() {
        return getList("certification_types", CertificationTypeEntity.class);
    }

    private static <T> List<T> getList(String key, Class<T> type) {
        String json = ConfigUtils.getString(key);
        // An empty configuration value yields a new empty list instead of null; otherwise fastjson
        // maps each array element to type.
        return CommonUtils.isEmpty(json) ? new ArrayList<>() : JSON.parseArray(json, type);
    }
}
