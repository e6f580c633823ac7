/*
 * Status-button handler for each row of MarketingFormListAdapter, set by
 * MarketingFormFragment.bindManageListener. A row whose status is "1" gets only a delete
 * confirmation. Any other row opens the shared manage dialog, wired with seven action listeners
 * for that row, and the dialog's status entry is then relabelled to match the row's state. Each
 * listener keeps this object as owner so it can reach the fragment.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.pro.hudongba.adapter.MarketingFormListAdapter;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

/**
 * 打开管理对话框或删除确认框
 */
class FormItemClickListener implements MarketingFormListAdapter.StatusButtonListener {
    final MarketingFormFragment fragment;

    FormItemClickListener(MarketingFormFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View view, int position, TextView editText, TextView copyText, TextView manageText, final LuckDrawBean.PromotionListBean promotion) {
        // getStatus must not return null, since equals is called on it; getState below has the
        // same precondition.
        if (promotion.getStatus().equals("1")) {
            // Closes any dialog already showing before the confirmation opens.
            DialogUtils.dismissDialog();
            DialogUtils.showConfirmDialog(fragment.getActivity(), "确定删除活动？", "删除后将不可恢复，你确定继续删除吗？", "取消", "确定",
                    new FormDeleteConfirmListener(this, promotion));
        } else {
            // The listeners are positional arguments, so reordering them would attach actions to
            // other buttons of the layout.
            DialogUtils.showManageDialog(R.layout.manage_dialog, fragment.getActivity(), "2", new FormEditListener(this, promotion),
                    new SettingsClickListener(this, promotion), new FormDataClickListener(this, promotion),
                    new CopyPromotionClickListener(this, promotion), new ScanClickListener2(this), new ToggleFormClickListener(this, promotion),
                    new DeletePromotionClickListener(this, promotion));
            // This must run after showManageDialog, because the icon and text it changes belong to
            // the dialog just shown. State "1" offers closing the form; any other value offers
            // opening it.
            if (promotion.getState().equals("1")) {
                DialogUtils.getStatusIcon().setImageResource(R.mipmap.shutdown);
                DialogUtils.getStatusText().setText("关闭表单");
            } else {
                DialogUtils.getStatusIcon().setImageResource(R.mipmap.open_activity);
                DialogUtils.getStatusText().setText("开启表单");
            }
        }
    }
}
