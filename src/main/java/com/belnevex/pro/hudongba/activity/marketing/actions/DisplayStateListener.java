/*
 * Starts ScanActivity from the owner's fragment rather than its activity, so the result with
 * request code 10011 comes back to that fragment's onActivityResult. The menu dialog is dismissed
 * after the launch.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.Intent;
import android.view.View;

import com.belnevex.hdb.activity.scan.ScanActivity;
import com.belnevex.pro.hudongba.utils.DialogUtils;

/**
 * 抽奖活动管理菜单的“扫一扫”：从列表页打开扫码（请求码 10011）
 */
class DisplayStateListener implements View.OnClickListener {
    final LuckDrawActionListener owner;

    DisplayStateListener(LuckDrawActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.startActivityForResult(new Intent(owner.fragment.getActivity(), ScanActivity.class)
                .putExtra("from", "tabHome"), 10011);
        DialogUtils.dismiss();
    }
}
