/*
 * Menu action that switches a promotion's form between open and closed. It dismisses the menu and
 * shows a confirm dialog chosen by the current state. State "0" asks to open the form and confirms
 * with EnableFormConfirmListener; any other state asks to close it and confirms with
 * DisableFormConfirmListener.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class ToggleFormClickListener implements View.OnClickListener {
    final FormItemClickListener owner;
    final LuckDrawBean.PromotionListBean promotion;

    ToggleFormClickListener(FormItemClickListener owner,
                            LuckDrawBean.PromotionListBean promotion) {
        this.owner = owner;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog();
        // getState must not return null, because equals is called on it.
        if (promotion.getState().equals("0")) {
            DialogUtils.showConfirmDialog(owner.fragment.getActivity(), "确定要开启表单吗？", "开启后，用户可继续填写表单信息", "取消", "确定",
                    new EnableFormConfirmListener(this));
        } else {
            DialogUtils.showConfirmDialog(owner.fragment.getActivity(), "确定关闭表单吗？", "关闭后，用户将无法继续填写表单信息", "取消", "确定",
                    new DisableFormConfirmListener(this));
        }
    }
}
