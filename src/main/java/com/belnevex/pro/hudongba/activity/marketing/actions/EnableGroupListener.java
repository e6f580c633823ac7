/*
 * Confirm action for switching a group activity on. It asks the fragment to set the bean held by
 * GroupToggleListener to state "1", then closes the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class EnableGroupListener implements View.OnClickListener {

    final GroupToggleListener owner;

    EnableGroupListener(GroupToggleListener groupToggleListener) {
        this.owner = groupToggleListener;
    }

    @Override
    public void onClick(View v) {
        owner.owner.fragment.updateGroupState("1", owner.bean); // 开启
        DialogUtils.dismissDialog();
    }
}
