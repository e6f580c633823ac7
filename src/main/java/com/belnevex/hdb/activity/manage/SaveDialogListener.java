/*
 * Only btn_save acts: it passes the title bar's skip view to InvitationActivity.onClick, so saving
 * reuses the title-bar button's handler.
 */
package com.belnevex.hdb.activity.manage;

import android.view.View;

import com.belnevex.hdb.R;

/**
 * 截屏后的保存面板：“保存图片”与标题栏的分享按钮一样生成邀请函图片
 */
class SaveDialogListener implements View.OnClickListener {

    private final InvitationActivity activity;

    SaveDialogListener(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save) {
            activity.onClick(activity.findViewById(R.id.layout_title_bar_skip));
        }
    }
}
