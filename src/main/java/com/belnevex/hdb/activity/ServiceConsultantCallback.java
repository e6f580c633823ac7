/*
 * Caches the fetched consultant on the panel, sets consultantKey to "1", then calls
 * onConsultantClick with that entity. Errors only show a toast and leave the cached values
 * untouched.
 */
package com.belnevex.hdb.activity;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ServiceConsultantEntity;

import com.belnevex.hdb.utils.CommonUtils;

/**
 * 在线客服：记下取到的服务顾问（专属顾问菜单也用它），随即按会员状态打开顾问弹窗或开通页
 */
class ServiceConsultantCallback extends ApiCallback<ServiceConsultantEntity> {

    private final MineOrganizerPanel panel;

    ServiceConsultantCallback(MineOrganizerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onComplete(ServiceConsultantEntity entity) {
        // Both fields are set before onConsultantClick, so that call sees the fresh consultant and
        // the key.
        panel.consultantEntity = entity;
        // "1"：顾问信息已取到
        panel.consultantKey = "1";
        panel.onConsultantClick(entity, null, panel.consultantKey);
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        CommonUtils.showToast(panel.c, errorEntity.errorContext, 0);
    }

    @Override
    public void onNetError(String msg) {
        CommonUtils.showToast(panel.c, msg, 0);
    }
}
