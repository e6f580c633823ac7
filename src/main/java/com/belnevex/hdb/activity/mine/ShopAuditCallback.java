/*
 * Stores shop audit data on the host. The second status string becomes auditId, and the content of
 * the last entry whose modifyType is "1" becomes auditContent. Errors are ignored.
 */
package com.belnevex.hdb.activity.mine;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ShopAuditEntity;

import java.util.List;

/**
 * 获取店铺审核数据回调
 */
class ShopAuditCallback extends ApiCallback<ShopAuditEntity> {

    final SmsMarketingActivity activity;

    ShopAuditCallback(SmsMarketingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(List<ShopAuditEntity> result, String... status) {
        // Requires at least two status values, because index 1 is read.
        activity.auditId = status[1];
        // If no entry matches, auditContent keeps its earlier value.
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).modifyType.equals("1")) {
                activity.auditContent = result.get(i).content;
            }
        }
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
    }

    @Override
    public void onNetError(String dialogText) {
    }
}
