/*
 * Dismisses the dialog that is showing, then picks a confirm dialog by the party's state: "0"
 * leads to ConfirmEnableFormListener, which sets "1", and any other state leads to
 * ConfirmDisableFormListener, which sets "0".
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class ToggleFormStateListener implements View.OnClickListener {

    final MarketingAdapter owner;
    /**
     * Both confirm listeners read this party and the owner's fragment through their parent field.
     */
    final AllPartyDataEntity.PartyListBean party;

    ToggleFormStateListener(MarketingAdapter owner, AllPartyDataEntity.PartyListBean party) {
        this.owner = owner;
        this.party = party;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog();
        // A null state throws here because equals is called on it; any other value, such as "2",
        // takes the else branch.
        if (party.getState().equals("0")) {
            DialogUtils.showConfirmDialog(owner.fragment.getActivity(),
                    "确定要开启表单吗？",
                    "开启后，用户可继续填写表单信息", "取消", "确定",
                    new ConfirmEnableFormListener(this));
        } else {
            DialogUtils.showConfirmDialog(owner.fragment.getActivity(),
                    "确定关闭表单吗？",
                    "关闭后，用户将无法继续填写表单信息", "取消", "确定",
                    new ConfirmDisableFormListener(this));
        }
    }
}
