/*
 * Handles a position click on a promotion row by choosing among three screens from the promotion's
 * status and retail money. Status "1" opens the creation screen with "type" "4". Otherwise the
 * promotion form opens only when retailMoney is a valid amount other than "0". If not, a prompt
 * says distribution commission is off, and its "go enable" button runs ApplyPartyTypeListener.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.pro.hudongba.activity.marketing.GeneralizeFormActivity;
import com.belnevex.pro.hudongba.activity.publish.CreationApplyPartyActivity;
import com.belnevex.pro.hudongba.adapter.PromotionListAdapter;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class ItemClickListener2 implements PromotionListAdapter.OnPositionClickListener {
    final SignUpFragment owner;

    ItemClickListener2(SignUpFragment envHost) {
        this.owner = envHost;
    }

    @Override
    public void onClick(View view, int position) {
        if (owner.promotionList.get(position).getStatus().equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "4");
            bundle.putString("promotionId36", owner.promotionList.get(position).getPromotionId36());
            IntentUtils.startActivity(owner.getActivity(), CreationApplyPartyActivity.class, bundle);
        } else {
            String retailMoney = owner.promotionList.get(position).getRetailMoney();
            // The literal "0" is tested before isValidAmount, so "0" always shows the prompt
            // whatever that check would return.
            if (retailMoney.equals("0") || !CommonUtils.isValidAmount(retailMoney)) {
                DialogUtils.dismissDialog();
                DialogUtils.showConfirmDialog(owner.getActivity(), "未开启分销推广佣金奖励", "分销推广奖励佣金是示例平台推出的帮助活动主办方拓展推广渠道的营销功能", "暂不开启", "去开启", new ApplyPartyTypeListener(this, position));
            } else {
                // This branch starts the Activity through the fragment itself and then calls
                // startAnimLeftIn, unlike the other branches, which go through IntentUtils.
                Intent intent = new Intent(owner.getActivity(), GeneralizeFormActivity.class);
                intent.putExtra("promotionId36", owner.promotionList.get(position).getPromotionId36());
                owner.startActivity(intent);
                owner.startAnimLeftIn();
            }
        }
    }
}
