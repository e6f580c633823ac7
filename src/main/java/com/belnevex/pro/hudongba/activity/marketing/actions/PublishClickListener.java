/*
 * Handles the publish button on the empty list, created by PromotionListCallback3. It sets
 * AppConfig.publishFlag to "1" before opening PublishActivityDialog, attached to the fragment's
 * rootView through owner.owner. The dismiss callback, onDialogDismiss, has an empty body.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.DialogInterface;
import android.view.View;

import com.belnevex.hdb.activity.publish.model.PublishActivityDialog;
import com.belnevex.hdb.utils.AppConfig;

class PublishClickListener implements View.OnClickListener {
    final PromotionListCallback3 owner;

    PublishClickListener(PromotionListCallback3 promotionListCallback3) {
        owner = promotionListCallback3;
    }

    @Override
    public void onClick(View view) {
        AppConfig.publishFlag = "1";
        new PublishActivityDialog(owner.owner.getActivity(), owner.owner.rootView, -1, "1").setDismissCallback(dialogInterface -> onDialogDismiss(dialogInterface)).show();
    }

    private static void onDialogDismiss(DialogInterface dialogInterface) {
    }
}
