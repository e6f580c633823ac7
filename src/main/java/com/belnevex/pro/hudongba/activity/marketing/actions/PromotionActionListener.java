/*
 * Apply-button callback for the H5 promotion list. It reads the row from
 * PromotionListFragment2.promotionList by position. Status "1" replaces the current dialog with a
 * delete confirmation whose confirm button is a DeleteActivityListener for that position. Any
 * other status opens FormDataActivity with the promotionId36 and from set to "h5", then dismisses
 * the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.FormDataActivity;
import com.belnevex.pro.hudongba.adapter.H5ListAdapter.ApplyCallback;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

/**
 * 状态为“1”时确认删除活动，其他状态打开表单数据页
 */
class PromotionActionListener implements ApplyCallback {

    final PromotionListFragment2 fragment;

    PromotionActionListener(PromotionListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v, int position) {
        if (fragment.promotionList.get(position).getStatus().equals("1")) {
            DialogUtils.dismiss();
            DialogUtils.showConfirmDialog(fragment.getActivity(), "确定删除活动？", "删除后将不可恢复，你确定继续删除吗？", "取消", "确定", new DeleteActivityListener(this, position));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("promotionId36", fragment.promotionList.get(position).getPromotionId36());
            bundle.putString("from", "h5");
            IntentUtils.startActivity(fragment.getActivity(), FormDataActivity.class, bundle);
            DialogUtils.dismiss();
        }
    }
}
