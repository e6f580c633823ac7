/*
 * Contract for a screen that receives a service consultant's data along with a share helper and a
 * module name.
 */
package com.belnevex.hdb.view;

import app.api.service.result.entity.ServiceConsultantEntity;

import com.belnevex.hdb.utils.share.ShareHelper;

/**
 * 显示服务顾问的页面
 */
public interface ServiceConsultantView {

    void showConsultant(ServiceConsultantEntity entity, ShareHelper shareHelper, String module);
}
