/*
 * Confirm button of the copy dialog: it opens CreationFormPartyActivity with type "3" and the
 * promotion held by the CopyPromotionClickListener that created it, then calls
 * DialogUtils.dismissDialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.pro.hudongba.activity.publish.CreationFormPartyActivity;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class ConfirmCopyClickListener implements View.OnClickListener {
    final CopyPromotionClickListener owner;

    ConfirmCopyClickListener(CopyPromotionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "3");
        bundle.putString("promotionId36", owner.promotion.getPromotionId36());
        // scene is put only when it is non-empty, so the next screen gets no scene key at all
        // rather than an empty value.
        if (CommonUtils.isNotEmpty(owner.promotion.getScene())) {
            bundle.putString("scene", owner.promotion.getScene());
        }
        // The activity is reached through two owner hops: the copy listener, then its
        // FormItemClickListener, then that listener's fragment.
        IntentUtils.startActivity(owner.owner.fragment.getActivity(), CreationFormPartyActivity.class, bundle);
        DialogUtils.dismissDialog();
    }
}
