/*
 * First step of deleting an activity: a click dismisses the dialog that is showing and opens a
 * confirm dialog warning that deletion can't be undone.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class DeleteActivityDialogClickListener implements View.OnClickListener {

    final MarketingAdapter owner;
    final AllPartyDataEntity.PartyListBean party;

    DeleteActivityDialogClickListener(MarketingAdapter owner, AllPartyDataEntity.PartyListBean party) {
        this.owner = owner;
        this.party = party;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.dismissDialog();
        // Passing this listener lets ConfirmDeleteActivityClickListener reach the same fragment
        // and party when the user confirms.
        DialogUtils.showConfirmDialog(owner.fragment.getActivity(),
                "确定删除活动？", "删除后将不可恢复，你确定继续删除吗？", "取消", "确定",
                new ConfirmDeleteActivityClickListener(this));
    }


}
