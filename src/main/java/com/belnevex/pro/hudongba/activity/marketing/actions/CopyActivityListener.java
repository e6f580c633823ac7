/*
 * Handles the copy entry of ManageDialogListener's dialog: it closes that dialog and asks "publish
 * a new activity with the same content, are you sure?". Confirming runs CopyConfirmListener3,
 * which reads this object's bean and parent.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.SignUpBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class CopyActivityListener implements View.OnClickListener {
    final ManageDialogListener parent;
    final SignUpBean.PromotionListBean bean;

    CopyActivityListener(ManageDialogListener parent, SignUpBean.PromotionListBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog();
        DialogUtils.showConfirmDialog(parent.owner.getActivity(), "以相同内容发布一个新活动，\n确定吗？", "", "取消", "确定", new CopyConfirmListener3(this));
    }
}
