/*
 * Handles the sign-up data entry of the manage dialog: it opens SignUpDataActivity with only the
 * captured promotion's id, then dismisses the dialog. This is the same screen ItemActionListener3
 * opens for rows whose status is not "1".
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.SignUpDataActivity;
import com.belnevex.pro.hudongba.entity.SignUpBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class SignUpDataListener implements View.OnClickListener {
    final ManageDialogListener parent;
    final SignUpBean.PromotionListBean bean;

    SignUpDataListener(ManageDialogListener parent, SignUpBean.PromotionListBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("promotionId36", bean.getPromotionId36());
        IntentUtils.startActivity(parent.owner.getActivity(), SignUpDataActivity.class, bundle);
        DialogUtils.dismissDialog();
    }
}
