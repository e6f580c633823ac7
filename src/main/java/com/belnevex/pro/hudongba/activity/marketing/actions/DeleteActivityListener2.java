/*
 * Handles the delete entry of the manage dialog: it dismisses that dialog, then shows a
 * confirmation warning that deletion cannot be undone. The confirm button runs
 * DeleteActivityConfirmListener, which reads this object's bean and parent to carry out the
 * delete.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.SignUpBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class DeleteActivityListener2 implements View.OnClickListener {
    final ManageDialogListener parent;
    final SignUpBean.PromotionListBean bean;

    DeleteActivityListener2(ManageDialogListener parent, SignUpBean.PromotionListBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog();
        DialogUtils.showConfirmDialog(parent.owner.getActivity(), "确定删除活动？", "删除后将不可恢复，你确定继续删除吗？", "取消", "确定", new DeleteActivityConfirmListener(this));
    }
}
