/*
 * Reuses EnableSignupConfirmListener unchanged, differing only in the "0" passed to its
 * constructor.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

/**
 * 确认关闭报名：活动的 state 改为 "0"
 */
class DisableSignupConfirmListener extends EnableSignupConfirmListener {

    DisableSignupConfirmListener(SignupToggleClickListener parent) {
        super(parent, "0");
    }
}
