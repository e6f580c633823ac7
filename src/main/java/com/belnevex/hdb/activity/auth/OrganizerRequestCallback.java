/*
 * Callback for the organizer info request made by the submit-success screen. It shows a loading
 * dialog when the connection begins and dismisses it on success, data error and network error. A
 * data error also shows an error dialog, and success passes the parsed VIP type and member level
 * to showMemberPromotion.
 */
package com.belnevex.hdb.activity.auth;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.OrganizerEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.CommonUtils;

class OrganizerRequestCallback extends ApiCallback {

    final SubmitAuthenticationSuccessActivity activity;

    OrganizerRequestCallback(SubmitAuthenticationSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object result) {
        // The result is cast to OrganizerEntity, so any other result type would throw here.
        OrganizerEntity resultEntity = (OrganizerEntity) result;
        onOrganizerLoaded(resultEntity);
    }

    @Override
    public void onBeginConnect() {
        activity.showLoadingDialog(false);
    }

    @Override
    public void onDataError(ResultErrorEntity resultErrorEntity) {
        activity.dismissLoadingDialog();
        activity.showErrorDialog(resultErrorEntity);
    }

    @Override
    public void onNetError(String errorTip) {
        // A network error only closes the dialog; no message is shown and the promotion views keep
        // their current state.
        activity.dismissLoadingDialog();
    }

    public void onOrganizerLoaded(OrganizerEntity entity) {
        activity.dismissLoadingDialog();
        int vipType = CommonUtils.parseVipType(entity.vipType);
        activity.showMemberPromotion(vipType, entity.memberLevel);
    }
}
