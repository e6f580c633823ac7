/*
 * Keeps the cursor of the SMS count field in step with the soft keyboard. The cursor is shown only
 * while the keyboard is visible, so a closed keyboard leaves no blinking cursor.
 */
package com.belnevex.hdb.activity.mine;

import com.belnevex.hdb.utils.KeyboardUtils;

/**
 * 键盘状态监听器（控制光标显示）
 */
class CursorVisibilityListener implements KeyboardUtils.OnKeyboardVisibilityListener {

    final BuySMSPackageNewActivity activity;

    CursorVisibilityListener(BuySMSPackageNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            activity.countEdit.setCursorVisible(true);
        } else {
            activity.countEdit.setCursorVisible(false);
        }
    }
}
