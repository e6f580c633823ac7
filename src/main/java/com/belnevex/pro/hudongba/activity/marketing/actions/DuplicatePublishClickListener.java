/*
 * First step of publishing a copy of a party: it closes the dialog that is showing and opens a
 * confirm dialog. That dialog's confirm button runs CreateLotteryConfirmListener, with this
 * listener as its parent.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class DuplicatePublishClickListener implements View.OnClickListener {
    /**
     * CreateLotteryConfirmListener reads holder and party through its parent reference, so both
     * are set once here and never changed.
     */
    final PartyOperationClickListener holder;
    final AllPartyDataEntity.PartyListBean party;

    DuplicatePublishClickListener(PartyOperationClickListener holder, AllPartyDataEntity.PartyListBean party) {
        this.holder = holder;
        this.party = party;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog();
        DialogUtils.showConfirmDialog(holder.fragment.getActivity(),
                "以相同内容发布一个新活动，\n确定吗？",
                "", "取消", "确定", new CreateLotteryConfirmListener(this));
    }

}
