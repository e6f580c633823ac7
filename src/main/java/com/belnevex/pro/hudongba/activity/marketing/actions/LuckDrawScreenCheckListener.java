/*
 * Ties the lottery filter checkbox to screenPanel, which is shown while the box is checked and
 * gone otherwise.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 抽奖列表的筛选按钮：选中时显示筛选栏，取消时收起
 */
class LuckDrawScreenCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LuckDrawFragment fragment;

    LuckDrawScreenCheckListener(LuckDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // GONE rather than INVISIBLE, so the hidden panel takes up no space.
        fragment.screenPanel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
