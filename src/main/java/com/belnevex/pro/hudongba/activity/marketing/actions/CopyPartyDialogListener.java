/*
 * First step of copying a party: a click dismisses the dialog that is showing and opens a confirm
 * dialog whose confirm button, ConfirmCopyPartyListener, reads this listener's adapter and party.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class CopyPartyDialogListener implements View.OnClickListener {

    final MarketingAdapter owner;
    final AllPartyDataEntity.PartyListBean party;

    CopyPartyDialogListener(MarketingAdapter owner, AllPartyDataEntity.PartyListBean party) {
        this.owner = owner;
        this.party = party;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.dismissDialog();
        DialogUtils.showConfirmDialog(owner.fragment.getActivity(),
                "以相同内容发布一个新活动，\n确定吗？", "", "取消", "确定",
                new ConfirmCopyPartyListener(this));
    }
}
