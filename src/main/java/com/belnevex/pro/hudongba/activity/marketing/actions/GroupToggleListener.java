/*
 * Handles the open/close option of an item's manage dialog. It closes that dialog, reads the
 * bean's state and asks the user to confirm the opposite state.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class GroupToggleListener implements View.OnClickListener {

    final ItemMenuClickListener owner;
    final LuckDrawBean.PromotionListBean bean;

    GroupToggleListener(ItemMenuClickListener itemMenuClickListener, LuckDrawBean.PromotionListBean promotionListBean) {
        this.owner = itemMenuClickListener;
        this.bean = promotionListBean;
    }

    @Override
    public void onClick(View v) { // 开启/关闭拼团
        DialogUtils.dismissDialog();
        // Only state "0" gets the enable prompt with EnableGroupListener. Every other value,
        // including unexpected ones, gets the disable prompt with DisableGroupListener, which sets
        // the state to "0".
        if (bean.getState().equals("0")) { //停用
            DialogUtils.showConfirmDialog(owner.fragment.getActivity(), "确定要开启拼团活动吗？",
                    "开启后，用户可继续参与活动", "取消", "确定",
                    new EnableGroupListener(this));
        } else {
            DialogUtils.showConfirmDialog(owner.fragment.getActivity(), "确定要关闭拼团活动吗？",
                    "关闭后，用户将无法参与活动", "取消", "确定",
                    new DisableGroupListener(this));
        }
    }

}
