/*
 * Handles the delete entry of the management menu. It closes the menu, then shows a confirm dialog
 * warning that deletion cannot be undone. The request itself waits for DeleteConfirmClickListener.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.SignUpBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class DeleteClickListener implements View.OnClickListener {
    final PromotionItemClickListener3 parent;
    final SignUpBean.PromotionListBean promotion;

    DeleteClickListener(PromotionItemClickListener3 parent, SignUpBean.PromotionListBean promotion) {
        this.parent = parent;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismiss();
        DialogUtils.showConfirmDialog(parent.fragment.getActivity(), "确定删除活动？", "删除后将不可恢复，你确定继续删除吗？", "取消", "确定", new DeleteConfirmClickListener(this));
    }
}
