/*
 * First step of copying an activity: a click opens a confirm dialog whose confirm button is a
 * CopyActivityUrlListener, which reads the adapter and party held here.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class CopyActivityDialogListener implements View.OnClickListener {

    final MarketingAdapter owner;
    final AllPartyDataEntity.PartyListBean party;

    CopyActivityDialogListener(MarketingAdapter owner, AllPartyDataEntity.PartyListBean party) {
        this.owner = owner;
        this.party = party;
    }

    @Override
    public void onClick(View view) {
        // The dialog that is showing is dismissed before the confirm dialog is shown;
        // CopyActivityUrlListener later dismisses the confirm dialog itself.
        DialogUtils.dismissDialog();
        DialogUtils.showConfirmDialog(owner.fragment.getActivity(),
                "以相同内容发布一个新活动，\n确定吗？", "", "取消", "确定",
                new CopyActivityUrlListener(this));
    }
}
