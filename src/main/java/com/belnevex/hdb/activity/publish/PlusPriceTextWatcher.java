/*
 * After every edit, copies the trimmed text of plusPriceEdit into activity.feeItem.plusPrice. The
 * value is stored as typed, apart from trimming, and the other TextWatcher callbacks do nothing.
 */
package com.belnevex.hdb.activity.publish;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 尊享会员价写入 feeItem
 */
class PlusPriceTextWatcher implements TextWatcher {

    private final SetJoinFeeItemActivity activity;
    private final EditText plusPriceEdit;

    PlusPriceTextWatcher(SetJoinFeeItemActivity activity, EditText plusPriceEdit) {
        this.activity = activity;
        this.plusPriceEdit = plusPriceEdit;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, " 9.9 " is stored as "9.9".
        activity.feeItem.plusPrice = plusPriceEdit.getText().toString().trim();
    }
}
