/*
 * Handles the action button on a PromotionListAdapter row by branching on the status of the
 * promotion at that position in the fragment's promotionList. Only a status equal to "1" closes
 * the open dialog and asks to confirm a deletion, which DeleteConfirmListener5 carries out. Every
 * other status, such as "0", opens SignUpDataActivity with the promotion's id.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.SignUpDataActivity;
import com.belnevex.pro.hudongba.adapter.PromotionListAdapter;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class ItemActionListener3 implements PromotionListAdapter.OnItemActionListener {
    final SignUpFragment owner;

    ItemActionListener3(SignUpFragment signUpFragment) {
        this.owner = signUpFragment;
    }

    @Override
    public void onClick(View view, int position) {
        if (owner.promotionList.get(position).getStatus().equals("1")) {
            DialogUtils.dismissDialog();
            DialogUtils.showConfirmDialog(owner.getActivity(), "确定删除活动？", "删除后将不可恢复，你确定继续删除吗？", "取消", "确定", new DeleteConfirmListener5(this, position));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("promotionId36", owner.promotionList.get(position).getPromotionId36());
            IntentUtils.startActivity(owner.getActivity(), SignUpDataActivity.class, bundle);
            DialogUtils.dismissDialog();
        }
    }
}
