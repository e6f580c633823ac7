/*
 * Handles the dialog's mark-all-read button. It closes the dialog, clears every notice's red-dot
 * count in the host list and refreshes the adapter at once. It then asks the server through
 * markRead to record the same change.
 */
package com.belnevex.hdb.activity.mine;

import android.app.Dialog;
import android.view.View;

/**
 * 弹窗中全部标为已读按钮的点击回调
 */
class MarkAllReadClickListener implements View.OnClickListener {

    final AllNoticeNewActivity activity;
    final Dialog dialog;

    MarkAllReadClickListener(AllNoticeNewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // 直接清除所有 groupRedDot 标记
        for (int i = 0; i < activity.noticeList.size(); i++) {
            if (activity.noticeList.get(i).groupRedDot > 0) {
                activity.noticeList.get(i).groupRedDot = 0;
            }
        }
        activity.noticeAdapter.notifyDataSetChanged();
        // 标记已读接口
        activity.markRead("1", "");
    }
}
