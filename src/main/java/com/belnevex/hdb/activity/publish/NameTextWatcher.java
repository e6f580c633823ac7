/*
 * After every edit, copies the trimmed text into activity.feeItem.name, so feeItem follows the
 * field as it changes; the before and on-change callbacks are empty.
 */
package com.belnevex.hdb.activity.publish;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 票种名称写入 feeItem
 */
class NameTextWatcher implements TextWatcher {

    private final SetJoinFeeItemActivity activity;

    NameTextWatcher(SetJoinFeeItemActivity activity) {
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
        activity.feeItem.name = s.toString().trim();
    }
}
