/*
 * Focus handler for option EditTexts. On first use it creates one shared text watcher on the
 * adapter. A field gets that watcher when it gains focus and loses it when focus goes, so only the
 * focused field reports its edits.
 */
package com.belnevex.hdb.adapter;

import android.view.View;
import android.widget.EditText;

class OptionFocusListener implements View.OnFocusChangeListener {
    final OptionListAdapter adapter;

    OptionFocusListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText editText = (EditText)v;
        if (adapter.watcher == null) {
            adapter.watcher = adapter.new OptionTextWatcher();
        }
        if (hasFocus) {
            editText.addTextChangedListener(adapter.watcher);
        } else {
            editText.removeTextChangedListener(adapter.watcher);
        }
    }
}
