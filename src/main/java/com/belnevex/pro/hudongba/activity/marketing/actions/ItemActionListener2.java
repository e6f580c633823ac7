/*
 * Chooses what a lottery-list item action does from the item's status string. Status "1" asks the
 * user to confirm a delete; any other status opens LuckDrawDataActivity for that promotion.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.LuckDrawDataActivity;
import com.belnevex.pro.hudongba.adapter.LotteryListAdapter;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class ItemActionListener2 implements LotteryListAdapter.ApplyCallback {
    final LuckDrawFragment owner;

    ItemActionListener2(LuckDrawFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view, int i) {
        if (owner.promotions.get(i).getStatus().equals("1")) {
            // The open dialog is dismissed before the confirm dialog is shown. The position goes
            // into DeleteConfirmListener4, so the later confirm click deletes the entry at that
            // same index.
            DialogUtils.dismiss();
            DialogUtils.showConfirmDialog(owner.getActivity(), "确定删除活动？", "删除后将不可恢复，你确定继续删除吗？", "取消", "确定", new DeleteConfirmListener4(ItemActionListener2.this, i));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("promotionId36", owner.promotions.get(i).getPromotionId36());
            IntentUtils.startActivity(owner.getActivity(), LuckDrawDataActivity.class, bundle);
            DialogUtils.dismiss();
        }
    }
}
