/*
 * Keeps MsgWriteActivity's length label and message count in step with the text as it is edited.
 */
package com.belnevex.hdb.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 短信内容变化时更新字数与条数
 */
class MsgContentWatcher implements TextWatcher {

    final MsgWriteActivity activity;

    MsgContentWatcher(MsgWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts Java chars, so "你好" gives 2, and updateCount receives the same number.
        activity.lengthView.setText(String.valueOf(s.length()));
        activity.updateCount(s.length());
    }
}
