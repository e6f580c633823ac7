/*
 * Empty-state button handler set up by PromotionListCallback. It sets AppConfig.publishSource to
 * "1" and then shows a PublishActivityDialog on the fragment's rootView with a dismiss callback
 * that does nothing.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.hdb.activity.publish.model.PublishActivityDialog;
import com.belnevex.hdb.utils.AppConfig;

class PublishNowClickListener implements View.OnClickListener {
    final PromotionListCallback owner;

    PublishNowClickListener(PromotionListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppConfig.publishSource = "1";
        new PublishActivityDialog(owner.owner
                .getActivity(), owner.owner.rootView, -1, "1")
                .setDismissCallback(dialog -> {
                }).show();
    }
}
