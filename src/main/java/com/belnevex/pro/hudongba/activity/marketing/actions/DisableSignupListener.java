/*
 * Handles confirmation of turning sign-up off: it passes "0" and the bean held by
 * SignupToggleListener to SignUpFragment.accessUpdateSignUpStatus, via that listener's parent
 * fragment, then dismisses the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class DisableSignupListener implements View.OnClickListener {

    final SignupToggleListener parent;

    DisableSignupListener(SignupToggleListener signupToggleListener) {
        this.parent = signupToggleListener;
    }

    @Override
    public void onClick(View v) {
        SignUpFragment.accessUpdateSignUpStatus(parent.parent.owner, "0", parent.bean);
        DialogUtils.dismissDialog();
    }
}
