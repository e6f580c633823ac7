/*
 * Status-button handler for each row of MarketingListAdapter2, working for PromotionListFragment
 * the way FormItemClickListener works for the form list. A row whose status is "1" gets only a
 * delete confirmation. Any other row opens the shared manage dialog, wired with seven
 * group-promotion listeners that each keep this object as owner, and the dialog's open/close entry
 * is then relabelled from the row's state.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.pro.hudongba.adapter.MarketingListAdapter2;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

/**
 * 打开管理对话框或删除确认框
 */
class PromotionItemClickListener implements MarketingListAdapter2.StatusButtonListener {
    final PromotionListFragment fragment;

    PromotionItemClickListener(PromotionListFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View view, int position, final TextView editText, final TextView copyText, TextView manageText, final LuckDrawBean.PromotionListBean luckDrawBean) {
        // getStatus must not return null, since equals is called on it; the same holds for
        // getState below.
        if (luckDrawBean.getStatus().equals("1")) {
            DialogUtils.dismissDialog();
            DialogUtils.showConfirmDialog(fragment.getActivity(), "确定删除活动？", "删除后将不可恢复，你确定继续删除吗？", "取消", "确定",
                    new DeleteConfirmListener(this, luckDrawBean));
        } else {
            // The listeners are positional arguments, so their order decides which button triggers
            // which action.
            DialogUtils.showManageDialog(R.layout.manage_dialog, fragment.getActivity(), "2",
                    new EditGroupPartyListener(this, luckDrawBean), new MoreSettingsListener(this, luckDrawBean),
                    new LuckDrawDataListener(this, luckDrawBean), new CopyPromotionListener(this, luckDrawBean),
                    new ScanListener(this), new ToggleStateListener(this, luckDrawBean), new DeleteGroupListener(this, luckDrawBean));
            // This must follow showManageDialog, because it edits that dialog's views. State "1"
            // offers closing; any other value offers opening, which matches the branch rule in
            // ToggleStateListener.
            if (luckDrawBean.getState().equals("1")) {
                DialogUtils.getStatusIcon().setImageResource(R.mipmap.shutdown);
                DialogUtils.getStatusText().setText("关闭拼团");
            } else {
                DialogUtils.getStatusIcon().setImageResource(R.mipmap.open_activity);
                DialogUtils.getStatusText().setText("开启拼团");
            }
        }
    }
}
