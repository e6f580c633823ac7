/*
 * After every edit, writes the quota from numEdit into activity.feeItem.num, trimmed, and stores
 * "0" when it is blank.
 */
package com.belnevex.hdb.activity.publish;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.belnevex.hdb.utils.CommonUtils;

/**
 * 名额写入 feeItem，空为 "0"（不限）
 */
class NumTextWatcher implements TextWatcher {

    private final SetJoinFeeItemActivity activity;
    private final EditText numEdit;

    NumTextWatcher(SetJoinFeeItemActivity activity, EditText numEdit) {
        this.activity = activity;
        this.numEdit = numEdit;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads numEdit rather than s, so it follows the text of whichever field was passed in;
        // e.g. " 20 " is stored as "20".
        String num = numEdit.getText().toString().trim();
        activity.feeItem.num = CommonUtils.isEmpty(num) ? "0" : num;
    }
}
