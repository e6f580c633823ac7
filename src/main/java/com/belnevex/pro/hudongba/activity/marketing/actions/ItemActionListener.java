/*
 * Handles a row's apply callback by branching on the status of the item at that position in the
 * fragment's promotionList.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.GroupBookDataActivity;
import com.belnevex.pro.hudongba.adapter.MarketingListAdapter3;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class ItemActionListener implements MarketingListAdapter3.ApplyCallback {

    final MarketingListFragment2 fragment;

    ItemActionListener(MarketingListFragment2 marketingListFragment2) {
        this.fragment = marketingListFragment2;
    }

    @Override
    public void onClick(View v, int position) {
        // Status "1" asks for a delete. It passes the position rather than the bean to
        // DeleteConfirmListener3, which reads the item again on confirm.
        if (fragment.promotionList.get(position).getStatus().equals("1")) {
            DialogUtils.dismissDialog();
            DialogUtils.showConfirmDialog(fragment.getActivity(), "确定删除活动？", "删除后将不可恢复，你确定继续删除吗？",
                    "取消", "确定", new DeleteConfirmListener3(this, position));
        } else {
            // Any other status opens GroupBookDataActivity for the item's promotionId36 and plays
            // the fragment's enter animation. In this branch the dismiss comes last.
            Bundle bundle = new Bundle();
            bundle.putString("promotionId36", fragment.promotionList.get(position).getPromotionId36());
            IntentUtils.startActivity(fragment.getActivity(), GroupBookDataActivity.class, bundle);
            fragment.startAnimLeftIn();
            DialogUtils.dismissDialog();
        }
    }

}
