/*
 * TextWatcher for the invoice amount that trims the input in afterTextChanged; its other callbacks
 * do nothing.
 */
package com.belnevex.hdb.activity.pay;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 开票金额最多两位小数，多输的去掉
 */
class MoneyTextWatcher implements TextWatcher {

    private final InvoiceActivity activity;

    MoneyTextWatcher(InvoiceActivity activity) {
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
        int dot = s.toString().indexOf('.');
        // Cuts everything beyond two digits after the first dot; e.g. "12.345" has the dot at 2
        // and length 6, 6-2=4>3, so it becomes "12.34", while "12.3" is left alone.
        if (dot >= 0 && s.length() - dot > 3) {
            s.delete(dot + 3, s.length());
        }
    }
}
