/*
 * Runs when the copy confirmation is accepted. It opens the promotion's edit URL with an isCopy=1
 * query appended in the host activity, then closes the dialog. It reaches both objects through the
 * parent chain.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class CopyConfirmClickListener implements View.OnClickListener {
    final CopyActivityClickListener2 parent;

    CopyConfirmClickListener(CopyActivityClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openUrl(parent.parent.fragment.getActivity(), parent.promotion.getEditUrl() + "?isCopy=1", "6");
        DialogUtils.dismiss();
    }
}
