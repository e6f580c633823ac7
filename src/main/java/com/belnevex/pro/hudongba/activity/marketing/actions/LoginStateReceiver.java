/*
 * Receives the isLogin.action broadcast that SignUpFragment registers for and always resets
 * pageIndex to 1 to reload the first page of list type 2. When the isLogin extra is "1", it also
 * makes the list focusable and scrolls it back to the top.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginStateReceiver extends BroadcastReceiver {
    final SignUpFragment owner;

    LoginStateReceiver(SignUpFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getStringExtra("isLogin").equals("1")) {
            owner.pageIndex = 1;
            SignUpFragment.accessLoadPromotions(owner, 2, 1);
            owner.recyclerView.setFocusable(true);
            owner.recyclerView.scrollToPosition(0);
            return;
        }

        owner.pageIndex = 1;
        SignUpFragment.accessLoadPromotions(owner, 2, 1);

    }
}
