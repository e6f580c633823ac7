package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.utils.DialogUtils;

/**
 * 拼团活动管理菜单的“编辑”：打开拼团编辑页，type "2"
 */
class EditGroupPartyClickListener implements View.OnClickListener {
    final MarketingAdapter owner;
    final AllPartyDataEntity.PartyListBean party;

    EditGroupPartyClickListener(MarketingAdapter owner, AllPartyDataEntity.PartyListBean party) {
        this.owner = owner;
        this.party = party;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "2");
        bundle.putString("promotionId36", party.getPromotionId36());
        owner.fragment.openGroupEditor(bundle);
        DialogUtils.dismissDialog();
    }
}
