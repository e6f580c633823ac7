/*
 * Hands the organizer profile from the request straight to MineOrganizerPanel.updateOrganizer.
 * Only the single-item onComplete is overridden; everything else is left to ApiCallback.
 */
package com.belnevex.hdb.activity;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.OrganizerEntity;

/**
 * 主办方主页资料：交给主办方页面的名片
 */
class OrganizerInfoCallback extends ApiCallback<OrganizerEntity> {

    private final MineOrganizerPanel panel;

    OrganizerInfoCallback(MineOrganizerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onComplete(OrganizerEntity data) {
        panel.updateOrganizer(data);
    }
}
