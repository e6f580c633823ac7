/*
 * Manages the send state of ScanActivity's code input. Every edit shows the clear control. After
 * each change, the confirm button is made clickable with the blue background, and wired to the
 * activity, only when the text is not blank according to StringUtils.isBlank. Otherwise it is made
 * unclickable with the transparent background. The watcher reads and writes the activity's
 * codeInput, clearView and confirmButton fields directly.
 */
package com.belnevex.hdb.activity.scan;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.StringUtils;

class AuthCodeTextWatcher implements TextWatcher {
    final ScanActivity activity;

    AuthCodeTextWatcher(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i,
                                  int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1,
                              int i2) {
        activity.clearView.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable editable) {// 输入完成后执行
        if (!StringUtils.isBlank(activity.codeInput.getText()
                .toString())) {
            // 如果不为空
            activity.confirmButton
                    .setClickable(true);
            activity.confirmButton
                    .setBackgroundResource(R.drawable.btn_blue_auth_code_selector);
            activity.confirmButton.setOnClickListener(activity);
        } else {// 为空
            activity.confirmButton
                    .setClickable(false);
            activity.confirmButton
                    .setBackgroundResource(R.drawable.bg_transparent_btn_normal_auth_code);
        }

        // The length counts every character in the field, so the keyboard hides only when the text
        // is exactly 14 characters long.
        if (editable.toString().length() == 14) {
            DialogUtils.hideSoftInput(activity);
        }

        // This runs after the button update so that a field emptied by this edit hides the clear
        // control that onTextChanged has just shown.
        if (activity.codeInput
                .getText()
                .toString()
                .equals("")) {
            activity.clearView.setVisibility(View.GONE);
        }
    }
}
