/*
 * First step of deleting an activity: a click dismisses the dialog that is showing, then shows an
 * irreversible-deletion warning whose confirm button is a ConfirmDeleteActivityListener.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class DeleteActivityDialogListener implements View.OnClickListener {

    final MarketingAdapter owner;
    final AllPartyDataEntity.PartyListBean party;

    DeleteActivityDialogListener(MarketingAdapter owner, AllPartyDataEntity.PartyListBean party) {
        this.owner = owner;
        this.party = party;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog();
        // The confirm listener reads owner and party from this object, so the delete acts on the
        // row that opened the dialog.
        DialogUtils.showConfirmDialog(owner.fragment.getActivity(),
                "确定删除活动？", "删除后将不可恢复，你确定继续删除吗？", "取消", "确定",
                new ConfirmDeleteActivityListener(this));
    }

}
