/*
 * Handles confirmation of the copy prompt by starting the creation screen with "type" "3" and the
 * id of the bean held by CopyActivityListener, then dismissing the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.publish.CreationApplyPartyActivity;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class CopyConfirmListener3 implements View.OnClickListener {
    final CopyActivityListener parent;

    CopyConfirmListener3(CopyActivityListener copyActivityListener) {
        this.parent = copyActivityListener;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "3");
        bundle.putString("promotionId36", parent.bean.getPromotionId36());
        // The launch context is reached in two hops: from CopyActivityListener to
        // ManageDialogListener, then to its SignUpFragment owner.
        IntentUtils.startActivity(parent.parent.owner.getActivity(), CreationApplyPartyActivity.class, bundle);
        DialogUtils.dismissDialog();
    }
}
