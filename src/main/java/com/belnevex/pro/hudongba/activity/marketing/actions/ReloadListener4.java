/*
 * Handles the retry action of SignUpFragment's loading layout.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.LoadingLayout;

class ReloadListener4 implements LoadingLayout.OnReloadListener {
    final SignUpFragment owner;

    ReloadListener4(SignUpFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onReload(View view) {
        // The status is set even when no user is logged in. Only with a non-empty user id is
        // pageIndex reset to 1 and the first page of list type 2 requested again.
        if (owner.loadingLayout != null) {
            owner.loadingLayout.setStatus(4);
        }
        if (CommonUtils.isNotEmpty(AppConfig.getUserId())) {
            owner.pageIndex = 1;
            SignUpFragment.accessLoadPromotions(owner, 2, owner.pageIndex);
        }
    }
}
