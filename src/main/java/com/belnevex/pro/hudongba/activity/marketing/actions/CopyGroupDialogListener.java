package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.utils.DialogUtils;

/**
 * 拼团活动管理菜单的“复制活动”：确认后打开拼团编辑页，type "3"
 */
class CopyGroupDialogListener implements View.OnClickListener {
    final MarketingAdapter owner;
    final AllPartyDataEntity.PartyListBean party;

    CopyGroupDialogListener(MarketingAdapter owner, AllPartyDataEntity.PartyListBean party) {
        this.owner = owner;
        this.party = party;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.dismissDialog();
        DialogUtils.showConfirmDialog(owner.fragment.getActivity(),
                "以相同内容发布一个新活动，\n确定吗？", "", "取消", "确定", v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "3");
                    bundle.putString("promotionId36", party.getPromotionId36());
                    owner.fragment.openGroupEditor(bundle);
                    DialogUtils.dismissDialog();
                });
    }
}
