/*
 * Handles confirmation of turning sign-up on: it passes "1", the open value noted in
 * SignupToggleListener, with that listener's bean to SignUpFragment.accessUpdateSignUpStatus, then
 * dismisses the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class EnableSignupListener implements View.OnClickListener {
    final SignupToggleListener parent;

    EnableSignupListener(SignupToggleListener signupToggleListener) {
        this.parent = signupToggleListener;
    }

    @Override
    public void onClick(View v) {
        SignUpFragment.accessUpdateSignUpStatus(parent.parent.owner, "1", parent.bean);
        DialogUtils.dismissDialog();
    }
}
