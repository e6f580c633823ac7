/*
 * Toggles sign-up for a party. It first closes the open dialog, then asks for confirmation,
 * picking the enable or the disable confirm handler from the party's state. This listener is
 * handed to that handler, which gives it access to holder and party.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class SignupToggleClickListener implements View.OnClickListener {
    final PartyOperationClickListener holder;
    final AllPartyDataEntity.PartyListBean party;

    SignupToggleClickListener(PartyOperationClickListener holder, AllPartyDataEntity.PartyListBean party) {
        this.holder = holder;
        this.party = party;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog();
        // Only state "0" leads to the enable prompt; every other state value leads to the disable
        // prompt and its warning that participants can no longer sign up.
        if (party.getState().equals("0")) {
            DialogUtils.showConfirmDialog(holder.fragment.getActivity(),
                    "确定要开启报名吗？", "",
                    "取消", "确定", new EnableSignupConfirmListener(this));
        } else {
            DialogUtils.showConfirmDialog(holder.fragment.getActivity(),
                    "确定关闭报名吗？", "关闭后，参与者将无法继续报名",
                    "取消", "确定", new DisableSignupConfirmListener(this));
        }
    }

}
