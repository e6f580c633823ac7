/*
 * Confirm handler for the dialog that CopyPartyDialogListener opens; it launches
 * CreationFormPartyActivity with a Bundle built from the parent's party, then dismisses the
 * dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.pro.hudongba.activity.publish.CreationFormPartyActivity;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class ConfirmCopyPartyListener implements View.OnClickListener {
    final CopyPartyDialogListener parent;

    ConfirmCopyPartyListener(CopyPartyDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Sends type "3", whereas EditPartyFormClickListener sends "2" under the same keys to the
        // same activity.
        bundle.putString("type", "3");
        bundle.putString("promotionId36", parent.party.getPromotionId36());
        // The scene key is added only when the party's scene is non-empty, so an empty scene
        // leaves no scene entry in the Bundle at all.
        if (CommonUtils.isNotEmpty(parent.party.getScene())) {
            bundle.putString("scene", parent.party.getScene());
        }
        IntentUtils.startActivity(parent.owner.fragment.getActivity(),
                CreationFormPartyActivity.class, bundle);
        DialogUtils.dismissDialog();
    }
}
