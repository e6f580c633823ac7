/*
 * Handles the share-settings entry of the manage dialog: it opens MoreSettingsActivity with three
 * string extras. "shareSetting" and "jump_marketing" are both "1", and the third is the captured
 * promotion's id. It then dismisses the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.MoreSettingsActivity;
import com.belnevex.pro.hudongba.entity.SignUpBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class ShareSettingsListener2 implements View.OnClickListener {
    final ManageDialogListener parent;
    final SignUpBean.PromotionListBean bean;

    ShareSettingsListener2(ManageDialogListener parent, SignUpBean.PromotionListBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // IntentUtils.startActivity receives this Bundle with the owner's Activity; the dismissal
        // follows the launch, the same order the other menu actions use.
        Bundle bundle = new Bundle();
        bundle.putString("shareSetting", "1");
        bundle.putString("promotionId36", bean.getPromotionId36());
        bundle.putString("jump_marketing", "1");
        IntentUtils.startActivity(parent.owner.getActivity(), MoreSettingsActivity.class, bundle);
        DialogUtils.dismissDialog();
    }
}
