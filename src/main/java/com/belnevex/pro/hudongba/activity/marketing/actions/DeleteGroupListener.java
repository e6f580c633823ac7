/*
 * Handles the delete button of the group manage dialog. It closes the current dialog and shows a
 * delete confirmation whose confirm button is a DeleteGroupConfirmListener bound to this listener.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class DeleteGroupListener implements View.OnClickListener {
    final PromotionItemClickListener parent;
    final LuckDrawBean.PromotionListBean promotion;

    DeleteGroupListener(PromotionItemClickListener owner, LuckDrawBean.PromotionListBean item) {
        parent = owner;
        promotion = item;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog();
        // The cancel label is given with no listener of its own here; only the confirm button
        // triggers deletion.
        DialogUtils.showConfirmDialog(parent.fragment.getActivity(), "确定删除拼团活动？",
                "删除后将不可恢复，你确定继续删除吗？", "取消", "确定", new DeleteGroupConfirmListener(this));
    }
}
