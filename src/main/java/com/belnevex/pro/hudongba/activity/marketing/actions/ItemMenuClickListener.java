/*
 * Handles a row's text action and is the owner through which every manage-dialog listener reaches
 * the fragment. A status "1" item only gets a delete confirmation. Any other status opens the
 * manage dialog, wired with seven listeners, each built around this object; all except the scan
 * listener also hold the row's bean. The toggle button is then relabelled to match the item's
 * state.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.pro.hudongba.adapter.MarketingListAdapter3;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class ItemMenuClickListener implements MarketingListAdapter3.TextActionCallback {

    /**
     * The dialog listeners reach this through their owner field and use it for the activity, the
     * left-in animation, and the delete and state-change calls.
     */
    final MarketingListFragment2 fragment;

    ItemMenuClickListener(MarketingListFragment2 marketingListFragment2) {
        this.fragment = marketingListFragment2;
    }

    @Override
    public void onClick(View v, int position, TextView data, TextView download, TextView shareButton, LuckDrawBean.PromotionListBean bean) {
        if (bean.getStatus().equals("1")) {
            DialogUtils.dismissDialog();
            DialogUtils.showConfirmDialog(fragment.getActivity(),
                    "确定删除活动？",
                    "删除后将不可恢复，你确定继续删除吗？",
                    "取消",
                    "确定",
                    new DeletePartyConfirmListener(this, bean));
        } else {
            DialogUtils.showManageDialog(R.layout.manage_dialog, fragment.getActivity(),
                    "2", new CreateGroupPartyListener(this, bean),
                    new MoreSettingsClickListener(this, bean),
                    new LuckDrawDataClickListener(this, bean),
                    new CopyActivityClickListener(this, bean), new ScanClickListener3(this), new GroupToggleListener(this, bean),
                    new DeleteGroupPartyListener(this, bean));

            // The image and button are fetched from DialogUtils after showManageDialog, so this
            // must follow the show call. State "1" offers closing; any other state offers opening.
            if (bean.getState().equals("1")) { // 1启用 0停用
                DialogUtils.getDialogImage().setImageResource(R.mipmap.shutdown);
                DialogUtils.getDialogButton().setText("关闭拼团");
            } else {
                DialogUtils.getDialogImage().setImageResource(R.mipmap.open_activity);
                DialogUtils.getDialogButton().setText("开启拼团");
            }
        }
    }

}
