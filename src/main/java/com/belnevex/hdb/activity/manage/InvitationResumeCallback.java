/*
 * Copies the organizer's authorization and membership flags onto InvitationNewActivity as "1" or
 * "0" whenever the lookup succeeds. Success and both failure paths call loadInvitation only while
 * the activity's template list is still empty, so later calls refresh the flags without reloading
 * the posters.
 */
package com.belnevex.hdb.activity.manage;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.OrganizerEntity;
import app.api.service.result.entity.ResultErrorEntity;

/**
 * 邀请函页每次回到前台时取主办方状态（是否授权、是否会员）；第一次取到后载入海报模板
 */
class InvitationResumeCallback extends ApiCallback<OrganizerEntity> {

    private final InvitationNewActivity activity;

    InvitationResumeCallback(InvitationNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(OrganizerEntity organizer) {
        // Any value other than exactly "1", including null, becomes "0", so this callback only
        // writes "1" or "0".
        activity.sponsorState = "1".equals(organizer.isAuthorize) ? "1" : "0";
        activity.sponsorVipState = "1".equals(organizer.isVip) ? "1" : "0";
        if (activity.templates.isEmpty()) {
            activity.loadInvitation();
        }
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        // A failed lookup leaves both flags as they were but still loads the templates, so the
        // poster page appears even when the organizer status cannot be fetched.
        if (activity.templates.isEmpty()) {
            activity.loadInvitation();
        }
    }

    @Override
    public void onNetError(String msg) {
        // onDataError never reads its argument, so passing null works here.
        onDataError(null);
    }
}
