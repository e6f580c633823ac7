/*
 * Handles the sign-up toggle entry of the manage dialog: it dismisses that dialog and asks for
 * confirmation in the direction given by the bean's state. A state of "0" asks to open sign-up and
 * confirms through EnableSignupListener. Any other state asks to close it, warning that
 * participants can no longer sign up, and confirms through DisableSignupListener.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.SignUpBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class SignupToggleListener implements View.OnClickListener {
    final ManageDialogListener parent;
    final SignUpBean.PromotionListBean bean;

    SignupToggleListener(ManageDialogListener manageDialogListener, SignUpBean.PromotionListBean promotionListBean) {
        this.parent = manageDialogListener;
        this.bean = promotionListBean;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog();
        if (bean.getState().equals("0")) {//0，关闭状态。1，开启状态。
            DialogUtils.showConfirmDialog(parent.owner.getActivity(), "确定要开启报名吗？", "", "取消", "确定", new EnableSignupListener(this));
        } else {
            DialogUtils.showConfirmDialog(parent.owner.getActivity(), "确定关闭报名吗？", "关闭后，参与者将无法继续报名", "取消", "确定", new DisableSignupListener(this));
        }
    }
}
