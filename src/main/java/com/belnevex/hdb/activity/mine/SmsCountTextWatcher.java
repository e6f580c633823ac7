/*
 * Turns a typed SMS count into the selected level. Any non-empty text marks custom input as
 * active. Values of 100000 or more are clamped to 99999 in the field, and other values are priced.
 */
package com.belnevex.hdb.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;

import com.belnevex.hdb.utils.StringUtils;

/**
 * 自定义输入短信数文本监听器
 */
class SmsCountTextWatcher implements TextWatcher {

    final BuySMSPackageNewActivity activity;

    SmsCountTextWatcher(BuySMSPackageNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.inputCount = editable.toString();
        if (activity.inputCount.length() > 0) {
            activity.inputActive = true;
            activity.updateInputState();
        }
        // Blank text skips parsing and calls calculatePrice with the empty string; text beyond int
        // range makes parseInt throw.
        if (!StringUtils.isBlank(activity.inputCount)
                && Integer.parseInt(activity.inputCount) >= 100000) {
            activity.inputCount = "99999";
            // When this watcher listens on countEdit, this setText re-enters afterTextChanged with
            // "99999", which then gets priced.
            activity.countEdit.setText(activity.inputCount);
            activity.countEdit.setSelection(activity.inputCount.length());
            activity.selectedLevel = activity.inputCount;
        } else {
            activity.calculatePrice(activity.inputCount);
            activity.selectedLevel = activity.inputCount;
        }
    }
}
