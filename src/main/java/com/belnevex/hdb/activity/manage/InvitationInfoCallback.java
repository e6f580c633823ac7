/*
 * One raw-typed callback shared by two screens. The constructor used fixes which activity field is
 * set, and that field decides how onComplete casts the result. On the invitation screen the
 * templates are shown with the first one preselected. On the audit screen the organizer's auth
 * state drives the licence prompt. Errors are handled only on the invitation screen.
 */
package com.belnevex.hdb.activity.manage;

import android.view.View;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.OrganizerEntity;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.TemplatesEntity;

/**
 * 两处用：邀请函页取到海报模板（TemplatesEntity）后显示模板；报名审核页取到主办方状态
 * （OrganizerEntity）后，未认证且报名达到配置人数时提示填写营业执照。
 * 两个请求的结果类型不同，所以这里用原始类型 ApiCallback。
 */
@SuppressWarnings("rawtypes")
class InvitationInfoCallback extends ApiCallback {

    /**
     * Exactly one of these two fields is set, by whichever constructor was used.
     */
    private InvitationNewActivity invitationActivity;
    private JoinAuditActivity auditActivity;

    InvitationInfoCallback(InvitationNewActivity activity) {
        invitationActivity = activity;
    }

    InvitationInfoCallback(JoinAuditActivity activity) {
        auditActivity = activity;
    }

    @Override
    public void onComplete(Object data) {
        // The branch relies on the data type matching the screen: TemplatesEntity for the
        // invitation screen, OrganizerEntity for the audit screen.
        if (invitationActivity != null) {
            showTemplates((TemplatesEntity) data);
        } else {
            OrganizerEntity organizer = (OrganizerEntity) data;
            auditActivity.extraValue1 = organizer.authState;
            auditActivity.extraValue2 = organizer.authType;
            // For example, authState "1", savedCount 20 and listCount 20 show the prompt;
            // authState "2" or savedCount 0 always hides it.
            boolean needLicence = !"2".equals(organizer.authState) && auditActivity.savedCount > 0
                    && auditActivity.listCount >= auditActivity.savedCount;
            // The text is set even when the layout ends up hidden.
            auditActivity.applyInfoText.setText("报名已达" + auditActivity.savedCount + "人，请先完成主办方认证");
            auditActivity.attestationLayout.setVisibility(needLicence ? View.VISIBLE : View.GONE);
        }
    }

    private void showTemplates(TemplatesEntity entity) {
        InvitationNewActivity activity = invitationActivity;
        // Clearing first keeps a retried load from duplicating templates.
        activity.templates.clear();
        activity.templates.addAll(entity.templateList);
        if (!activity.templates.isEmpty()) {
            // The first template is preselected, and its VIP flag decides whether the upscale
            // image is shown; an empty list leaves both unchanged.
            activity.templates.get(0).setIsSelect("1");
            activity.isVip = "1".equals(activity.templates.get(0).getIsVip());
            activity.upscaleImage.setVisibility(activity.isVip ? View.VISIBLE : View.GONE);
        }
        activity.templateAdapter.setAndNotifyData(activity.templates);
        activity.showTemplates(entity);
        activity.loadPageLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        showError();
    }

    @Override
    public void onNetError(String msg) {
        showError();
    }

    /**
     * On the audit screen errors are ignored, so its prompt keeps its previous state.
     */
    private void showError() {
        if (invitationActivity != null) {
            invitationActivity.loadPageLayout.setVisibility(View.GONE);
            invitationActivity.errorPageLayout.setVisibility(View.VISIBLE);
        }
    }
}
