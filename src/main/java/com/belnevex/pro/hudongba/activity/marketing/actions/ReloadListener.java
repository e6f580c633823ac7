/*
 * Reload handler for the fragment's LoadingLayout. It switches the layout to status 4, the same
 * status ScreenItemClickListener sets before a load, and reloads page 1 only when AppConfig holds
 * a user id.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.LoadingLayout;

class ReloadListener implements LoadingLayout.OnReloadListener {
    final MarketingFormFragment owner;

    ReloadListener(MarketingFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReload(View v) {
        if (owner.loadingLayout != null) {
            owner.loadingLayout.setStatus(4);
        }
        // Without a user id the layout is left in status 4 and no request is made.
        if (CommonUtils.isNotEmpty(AppConfig.getUserId())) {
            owner.page = 1;
            owner.loadPromotions(5, owner.page);
        }
    }
}
