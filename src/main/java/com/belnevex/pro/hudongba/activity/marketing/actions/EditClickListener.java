/*
 * Handles the primary button of a form-list row by position, reading the promotion from the
 * fragment's promotions list. Status "1" leads to a delete confirmation that calls
 * fragment.deletePromotion. Any other status, including null, opens FormDataActivity with the
 * promotion's id and "form" as the from extra.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.FormDataActivity;
import com.belnevex.pro.hudongba.adapter.MarketingFormListAdapter;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

/**
 * 表单列表一行的“报名”区：待发布（status "1"）的是“删除”，确认后删除；其它打开表单数据
 */
class EditClickListener implements MarketingFormListAdapter.PrimaryClickListener {
    final MarketingFormFragment fragment;

    EditClickListener(MarketingFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v, int position) {
        // The position must index fragment.promotions, so the adapter's rows and that list must
        // keep the same order and size.
        LuckDrawBean.PromotionListBean promotion = fragment.promotions.get(position);
        if ("1".equals(promotion.getStatus())) {
            DialogUtils.dismissDialog();
            DialogUtils.showConfirmDialog(fragment.getActivity(), "确定删除活动？", "删除后将不可恢复，你确定继续删除吗？",
                    "取消", "确定", view -> {
                        // The promotion is captured at click time, so the delete targets that row
                        // even if the list changes before the user confirms.
                        fragment.deletePromotion(promotion);
                        DialogUtils.dismissDialog();
                    });
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("promotionId36", promotion.getPromotionId36());
            bundle.putString("from", "form");
            IntentUtils.startActivity(fragment.getActivity(), FormDataActivity.class, bundle);
        }
    }
}
