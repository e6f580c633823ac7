/*
 * Opens the management menu when a row's text action is tapped. Each menu entry gets its own
 * listener built around this object and the row's promotion, and every follow-up action reaches
 * the fragment through the parent field. Once the dialog is shown, its state icon and label are
 * set to match the promotion's current state.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.pro.hudongba.adapter.H5ListAdapter;
import com.belnevex.pro.hudongba.entity.SignUpBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class PromotionItemClickListener3 implements H5ListAdapter.TextActionCallback {
    final PromotionListFragment2 fragment;

    PromotionItemClickListener3(PromotionListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v, int groupPosition, TextView mTvActionContent, TextView mTvContentType, TextView mTvAction, SignUpBean.PromotionListBean promotion) {
        // The slot passed as null gets no click handler. The order of the arguments decides which
        // listener serves which menu entry.
        DialogUtils.showManageDialog(R.layout.manage_dialog, fragment.getActivity(), "2",
                new EditUrlClickListener(this, promotion), // 修改
                new ShareSettingsClickListener(this, promotion),
                new FormDataClickListener2(this, promotion), new CopyActivityClickListener2(this, promotion), //复制活动
                null,
                new ToggleStatusClickListener(this, promotion),
                new DeleteClickListener(this, promotion)
        );
        // State "1" offers taking the activity down; any other value offers putting it up. The
        // icon and label are read from DialogUtils after showManageDialog, so this must follow it.
        // A null state throws NullPointerException.
        if (promotion.getState().equals("1")) {
            DialogUtils.getStateIcon().setImageResource(R.mipmap.shutdown);
            DialogUtils.getStateText().setText("下架活动");
        } else {
            DialogUtils.getStateIcon().setImageResource(R.mipmap.open_activity);
            DialogUtils.getStateText().setText("上架活动");
        }
    }
}
