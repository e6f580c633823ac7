/*
 * Confirm button of a sign-up dialog: it sends the chosen state for parent's party through
 * MarketingListFragment.updateState, then closes the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

/**
 * 确认开启报名：活动的 state 改为 "1"
 */
class EnableSignupConfirmListener implements View.OnClickListener {
    final SignupToggleClickListener parent;
    final String state;

    EnableSignupConfirmListener(SignupToggleClickListener parent) {
        // The default target is "1"; the other constructor accepts any state.
        this(parent, "1");
    }

    EnableSignupConfirmListener(SignupToggleClickListener parent, String state) {
        this.parent = parent;
        this.state = state;
    }

    @Override
    public void onClick(View v) {
        MarketingListFragment.updateState(parent.holder.fragment, state, parent.party);
        DialogUtils.dismissDialog();
    }
}
