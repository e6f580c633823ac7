/*
 * EditText for one text block of the rich editor. A TextWatcher added in the constructor forwards
 * each finished edit to the single OnTextChangedListener. The listener is read at call time, so it
 * can be set later or replaced. onFocusGained and onFocusLost only toggle the cursor, and callers
 * must invoke them.
 */
package com.belnevex.hdb.view.uiview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 富文本编辑器的一段文字：有焦点时显示光标，文字改变时回调 OnTextChangedListener
 */
public class BaseRichEditor extends EditText {

    public interface OnTextChangedListener {
        void onTextChanged(Editable editable);
    }

    private OnTextChangedListener textChangedListener;

    public BaseRichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged also fires for setText, so programmatic changes reach the
                // listener too.
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged(s);
                }
            }
        });
    }

    /**
     * Holds one listener at a time; a later call replaces the earlier one, and null stops
     * forwarding.
     */
    public void setOnTextChangedListener(OnTextChangedListener listener) {
        textChangedListener = listener;
    }

    public void onFocusGained() {
        setCursorVisible(true);
    }

    public void onFocusLost() {
        setCursorVisible(false);
    }
}
