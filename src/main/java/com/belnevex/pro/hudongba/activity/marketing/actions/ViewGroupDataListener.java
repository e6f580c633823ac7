/*
 * Menu action that opens GroupBookDataActivity for one group-buying party, passing only its
 * promotionId36, then dismisses the menu dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.GroupBookDataActivity;
import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

/**
 * 拼团活动管理菜单的“数据”：打开拼团数据页
 */
class ViewGroupDataListener implements View.OnClickListener {
    final MarketingAdapter owner;
    final AllPartyDataEntity.PartyListBean party;

    ViewGroupDataListener(MarketingAdapter owner, AllPartyDataEntity.PartyListBean party) {
        this.owner = owner;
        this.party = party;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("promotionId36", party.getPromotionId36());
        // The owner's fragment supplies the activity to start from, so the menu must be used while
        // that fragment is attached.
        IntentUtils.startActivity(owner.fragment.getActivity(), GroupBookDataActivity.class, bundle);
        DialogUtils.dismissDialog();
    }
}
