/*
 * Handles the manage action on a lottery list row. A status of "1" shows a delete confirmation
 * wired to DeleteLuckDrawListener. Any other status opens the manage dialog with seven listeners,
 * most of them bound to the same bean, and then sets the dialog's state icon and text from the
 * bean's state field. Those listeners reach the fragment through this object's fragment field.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.pro.hudongba.adapter.LotteryListAdapter.TextActionCallback;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class LuckDrawActionListener implements TextActionCallback {

    final LuckDrawFragment fragment;

    LuckDrawActionListener(LuckDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v, int position, TextView topShow,
                        TextView viewData, TextView startUp, LuckDrawBean.PromotionListBean promotionListBean) {
        // status and state are separate fields: status chooses between delete and manage, and
        // state chooses the signup toggle label.
        if (promotionListBean.getStatus().equals("1")) {
            // Close whatever dialog DialogUtils currently holds before the confirmation replaces
            // it.
            DialogUtils.dismiss();
            DialogUtils.showConfirmDialog(fragment.getActivity(),
                    "确定删除活动？",
                    "删除后将不可恢复，你确定继续删除吗？",
                    "取消", "确定",
                    new DeleteLuckDrawListener(this, promotionListBean));
        } else { // 其他状态
            DialogUtils.showManageDialog(R.layout.manage_dialog, fragment.getActivity(), "2",
                    new EditLotteryListener(this, promotionListBean),
                    new ShareSettingsListener(this, promotionListBean),
                    new DataViewListener(this, promotionListBean),
                    new ApplyApprovalListener(this, promotionListBean),
                    new DisplayStateListener(this),
                    new PreviewListener(this, promotionListBean),
                    new RegistrationStateListener(this, promotionListBean));
            // The state icon and text views are read only after showManageDialog, so this step
            // must follow that call. A state of "1" shows the close-signup option; any other value
            // shows the open-signup option.
            if (promotionListBean.getState().equals("1")) {
                DialogUtils.getStateIcon().setImageResource(R.mipmap.shutdown);
                DialogUtils.getStateText().setText("关闭报名");
            } else {
                DialogUtils.getStateIcon().setImageResource(R.mipmap.open_activity);
                DialogUtils.getStateText().setText("开启报名");
            }
        }
    }
}
