/*
 * Dismisses the dialog that is showing, then picks a confirm dialog by the party's state: "0"
 * leads to ConfirmEnablePartyListener, which sets "1", and any other value leads to
 * ConfirmDisablePartyListener, which sets "0".
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class TogglePartyStateListener implements View.OnClickListener {

    final MarketingAdapter owner;
    final AllPartyDataEntity.PartyListBean party;

    TogglePartyStateListener(MarketingAdapter owner, AllPartyDataEntity.PartyListBean party) {
        this.owner = owner;
        this.party = party;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog();
        // A null state throws here; a state such as "2" takes the else branch.
        if (party.getState().equals("0")) {
            DialogUtils.showConfirmDialog(owner.fragment.getActivity(), "确定要开启拼团活动吗？", "开启后，用户可继续参与活动", "取消", "确定", new ConfirmEnablePartyListener(this));
        } else {
            DialogUtils.showConfirmDialog(owner.fragment.getActivity(), "确定要关闭拼团活动吗？", "关闭后，用户将无法参与活动", "取消", "确定", new ConfirmDisablePartyListener(this));
        }
    }
}
