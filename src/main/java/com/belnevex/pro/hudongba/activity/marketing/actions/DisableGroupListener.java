/*
 * Confirm action for switching a group activity off. It asks the fragment to set the bean's state
 * to "0", reaching both through GroupToggleListener, then closes the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.utils.DialogUtils;

class DisableGroupListener implements View.OnClickListener {

    final GroupToggleListener owner;

    DisableGroupListener(GroupToggleListener groupToggleListener) {
        this.owner = groupToggleListener;
    }

    @Override
    public void onClick(View v) {
        owner.owner.fragment.updateGroupState("0", owner.bean); // 关闭
        DialogUtils.dismissDialog();
    }
}
