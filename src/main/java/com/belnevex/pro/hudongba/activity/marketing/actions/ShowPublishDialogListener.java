/*
 * Opens the publish dialog with the host fragment's Activity and root view. AppConfig.publishType
 * is set to "1" first so the value is in place before the dialog is built; the dismiss callback
 * does nothing.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.hdb.activity.publish.model.PublishActivityDialog;
import com.belnevex.hdb.utils.AppConfig;

class ShowPublishDialogListener implements View.OnClickListener {
    final PublishDialogHost owner;

    ShowPublishDialogListener(PublishDialogHost ownerRef) {
        this.owner = ownerRef;
    }

    @Override
    public void onClick(View v) {
        AppConfig.publishType = "1";
        new PublishActivityDialog(owner.fragment.getActivity(), owner.fragment.rootView, -1, "1").setDismissCallback(dialogInterface -> {
            // nothing
        }).show();
    }
}
