/*
 * Logs the user out of SettingActivity on click and then shows a short toast; logout runs first,
 * so the toast follows whatever it does.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;
import android.widget.Toast;

import com.belnevex.hdb.R;

/**
 * 注销按钮点击事件
 */
class LogoutClickListener implements View.OnClickListener {
    final SettingActivity activity;

    LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logout();
        activity.showToast(R.string.have_loginout, Toast.LENGTH_SHORT);
    }
}
