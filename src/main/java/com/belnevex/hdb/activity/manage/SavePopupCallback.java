/*
 * Only btn_save reacts; it hands InvitationNewActivity's title-bar skip view to the activity's
 * onClick, so the popup reuses that handler instead of saving by itself.
 */
package com.belnevex.hdb.activity.manage;

import android.view.View;

import com.belnevex.hdb.R;

/**
 * 长按海报弹出的面板：“保存图片”与标题栏的保存按钮一样（会员模板的限制也一样）
 */
class SavePopupCallback implements View.OnClickListener {

    private final InvitationNewActivity activity;

    SavePopupCallback(InvitationNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save) {
            activity.onClick(activity.findViewById(R.id.layout_title_bar_skip));
        }
    }
}
