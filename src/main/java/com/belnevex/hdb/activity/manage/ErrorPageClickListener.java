/*
 * Retries loading the poster templates: it hides the error page, shows the loading page, then
 * starts loadInvitation again.
 */
package com.belnevex.hdb.activity.manage;

import android.view.View;

/**
 * 载入失败页：点击重新载入海报模板
 */
class ErrorPageClickListener implements View.OnClickListener {

    private final InvitationNewActivity activity;

    ErrorPageClickListener(InvitationNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The error page is hidden before the reload, so a further failure can show it again.
        activity.errorPageLayout.setVisibility(View.GONE);
        activity.loadPageLayout.setVisibility(View.VISIBLE);
        activity.loadInvitation();
    }
}
