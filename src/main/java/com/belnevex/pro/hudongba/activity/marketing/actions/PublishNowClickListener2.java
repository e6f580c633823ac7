/*
 * Button on the empty list screen. It sets AppConfig.publishFrom to "1", then opens
 * PublishActivityDialog with the fragment's activity and root view.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.hdb.activity.publish.model.PublishActivityDialog;
import com.belnevex.hdb.utils.AppConfig;

class PublishNowClickListener2 implements View.OnClickListener {
    final PromotionListCallback2 parent;

    PublishNowClickListener2(PromotionListCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        AppConfig.publishFrom = "1";
        PublishActivityDialog publishActivityDialog = new PublishActivityDialog(parent.fragment.getActivity(), parent.fragment.rootView, -1, "1");
        publishActivityDialog.setDismissCallback(dialog -> {
        }).show();
    }
}
