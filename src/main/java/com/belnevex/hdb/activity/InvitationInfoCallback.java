/*
 * Saves the organizer's membership through OrganizerStatsCallback.saveMembership, then refreshes
 * the panel's red dots, so the dots are redrawn only after the new values are stored.
 */
package com.belnevex.hdb.activity;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.OrganizerEntity;

/**
 * 主办方的认证与会员状态：存下会员状态后刷新主办方页面的红点
 */
class InvitationInfoCallback extends ApiCallback<OrganizerEntity> {

    private final MineOrganizerPanel panel;

    InvitationInfoCallback(MineOrganizerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onComplete(OrganizerEntity status) {
        OrganizerStatsCallback.saveMembership(status);
        panel.refreshRedDots();
    }
}
