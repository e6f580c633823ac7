/*
 * Opens the per-promotion manage dialog when a row's info area is tapped. It builds one listener
 * for each of seven menu actions, all with this object as parent so they can reach the
 * SignUpFragment owner. All but the scan action also hold the row's bean. After the dialog is
 * shown, its toggle icon and label are set from the bean's state.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.pro.hudongba.adapter.PromotionListAdapter;
import com.belnevex.pro.hudongba.entity.SignUpBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class ManageDialogListener implements PromotionListAdapter.OnInfoClickListener {
    final SignUpFragment owner;

    ManageDialogListener(SignUpFragment host) {
        this.owner = host;
    }

    @Override
    public void onClick(View view, int position, TextView tvTimeReward, TextView tvPersonReward, TextView tvPerson, SignUpBean.PromotionListBean promotionListBean) {
        DialogUtils.showManageDialog(R.layout.manage_dialog, owner.getActivity(), "2",
                new ApplyPartyListener(this, promotionListBean),
                new ShareSettingsListener2(this, promotionListBean),
                new SignUpDataListener(this, promotionListBean),
                new CopyActivityListener(this, promotionListBean),
                new ScanListener2(this),
                new SignupToggleListener(this, promotionListBean),
                new DeleteActivityListener2(this, promotionListBean));
        // A state of "1" shows the shutdown icon with "close sign-up". Any other value shows the
        // open icon with "open sign-up".
        if (promotionListBean.getState().equals("1")) {//0暂停招募，1开启招募
            DialogUtils.getManageIcon().setImageResource(R.mipmap.shutdown);
            DialogUtils.getManageText().setText("关闭报名");
        } else {
            DialogUtils.getManageIcon().setImageResource(R.mipmap.open_activity);
            DialogUtils.getManageText().setText("开启报名");
        }
    }
}
