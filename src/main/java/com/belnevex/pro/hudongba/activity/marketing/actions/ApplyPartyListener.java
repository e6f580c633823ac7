/*
 * Opens the activity-creation screen for one promotion from the manage dialog built by
 * ManageDialogListener. It passes "type" "2" and the promotion's id in a Bundle, then calls
 * DialogUtils.dismissDialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.publish.CreationApplyPartyActivity;
import com.belnevex.pro.hudongba.entity.SignUpBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class ApplyPartyListener implements View.OnClickListener {
    final ManageDialogListener parent;
    final SignUpBean.PromotionListBean bean;

    ApplyPartyListener(ManageDialogListener parent, SignUpBean.PromotionListBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "2");
        // The bean is captured when the manage dialog is built, so the id always belongs to the
        // row whose dialog was opened.
        bundle.putString("promotionId36", bean.getPromotionId36());
        IntentUtils.startActivity(parent.owner.getActivity(), CreationApplyPartyActivity.class, bundle);
        DialogUtils.dismissDialog();
    }
}
