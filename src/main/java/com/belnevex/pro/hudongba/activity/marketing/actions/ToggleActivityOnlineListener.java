/*
 * Dismisses the dialog that is showing, then picks a confirm dialog by the party's state: "0"
 * leads to ConfirmActivityOnlineListener, which sets "1", and any other state leads to
 * ConfirmActivityOfflineListener, which sets "0".
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class ToggleActivityOnlineListener implements View.OnClickListener {

    /**
     * Both confirm listeners reach the fragment and the party through these two fields.
     */
    final MarketingAdapter owner;
    final AllPartyDataEntity.PartyListBean party;

    ToggleActivityOnlineListener(MarketingAdapter owner, AllPartyDataEntity.PartyListBean party) {
        this.owner = owner;
        this.party = party;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog();
        // equals is called on the returned state, so a null state throws here; a value such as "2"
        // takes the else branch like "1".
        if (party.getState().equals("0")) {
            DialogUtils.showConfirmDialog(owner.fragment.getActivity(),
                    "确定要上架活动吗？", "",
                    "取消", "确定", new ConfirmActivityOnlineListener(this));
        } else {
            DialogUtils.showConfirmDialog(owner.fragment.getActivity(),
                    "确定下架活动？", "活动下架后，参与者将无法继续访问",
                    "取消", "确定", new ConfirmActivityOfflineListener(this));
        }
    }
}
