package com.belnevex.hdb.utils;

import app.api.service.result.entity.ReasonEntity;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消报名、申请退款的原因列表，来自应用配置（ReasonEntity 的 JSON 数组）
 */
public class ReasonListProvider {

    public static List<ReasonEntity> getCancelReasons() {
        return getReasons("cancel_reason_list");
    }

    public static List<ReasonEntity> getRefundReasons() {
        return getReasons("refund_reason_list");
    }

    private static List<ReasonEntity> getReasons(String key) {
        String json = ConfigUtils.getString(key);
        return CommonUtils.isEmpty(json) ? new ArrayList<>() : JSON.parseArray(json, ReasonEntity.class);
    }
}
