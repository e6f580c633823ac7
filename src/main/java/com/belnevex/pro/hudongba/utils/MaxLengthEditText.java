/*
 * Reads android:maxLength from the layout attributes and installs a LengthFilter that also shows a
 * toast whenever it has to cut input. The toast text is one static string shared by every
 * instance.
 */
package com.belnevex.pro.hudongba.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import com.belnevex.hdb.utils.ToastUtils;

/**
 * 限制字数的输入框（布局里的 android:maxLength），超出时提示 setMaxLengthHint 设置的文字
 */
public class MaxLengthEditText extends EditText {

    private static String maxLengthHint = "";

    public MaxLengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // -1 comes back when the attribute is absent, and then no filter is installed.
        int maxLength = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", -1);
        if (maxLength > 0) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    CharSequence kept = super.filter(source, start, end, dest, dstart, dend);
                    // LengthFilter returns null when the change fits and a shortened or empty text
                    // when it does not, so a non-null result means characters were dropped.
                    if (kept != null) {
                        ToastUtils.show(getContext(), maxLengthHint);
                    }
                    return kept;
                }
            }});
        }
    }

    public static void setMaxLengthHint(String hint) {
        maxLengthHint = hint;
    }
}
