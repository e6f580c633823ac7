/*
 * Regroups an EditText's characters into blocks of four separated by single spaces while the user
 * types. beforeTextChanged records the old length and space count. onTextChanged copies the new
 * text into the buffer and decides whether to format. afterTextChanged strips and reinserts the
 * spaces, writes the text back and moves the cursor. The formatting flag makes the nested
 * callbacks from its own setText do nothing.
 */
package com.belnevex.hdb.activity.scan;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

class SpaceFormatTextWatcher implements TextWatcher {
    final ScanActivity activity;
    /**
     * 输入之前的总长度
     */
    int beforeLength;

    /**
     * 画面呈现时的总长度
     */
    int afterLength;

    /**
     * 判断是否正在格式化
     */
    boolean formatting;

    /**
     * 光标的位置
     */
    int cursorPosition;

    /**
     * StringBuffer，用来存储编辑框的字符
     */
    private StringBuffer buffer;
    /**
     * 输入之前的空格数量
     */
    int spaceCount;

    /**
     * 正被编辑的编辑框
     */
    final EditText editText;
    /**
     * 添加的空格的Char
     */
    private char[] chars;

    SpaceFormatTextWatcher(ScanActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;

        beforeLength = 0;
        afterLength = 0;
        formatting = false;
        cursorPosition = 0;
        buffer = new StringBuffer();
        spaceCount = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        beforeLength = s.length();
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        afterLength = s.length();
        buffer.append(s.toString());
        // Formatting needs a changed length above 3. Typing a fourth character (length 4) triggers
        // it, while an equal-length replacement or a re-entrant call during formatting clears the
        // flag instead.
        if ((afterLength != beforeLength) && (afterLength > 3) && (!formatting)) {
            formatting = true;
        } else {
            formatting = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();

        if (formatting) {
            cursorPosition = editText.getSelectionEnd();

            // Strips every space first; the index advances only when no character was removed at
            // that position.
            for (int i = 0; i < buffer.length(); ) {
                if (buffer.charAt(i) == ' ') {
                    buffer.deleteCharAt(i);
                    continue;
                }
                i++;
            }
            int spaceCount = 0;
            // Inserts a space at indexes 4, 9, 14 and so on as the buffer grows. For example,
            // "123456789" becomes "1234 5678 9".
            for (int i = 0; i < buffer.length(); i++) {
                if ((i + 1) % 5 == 0) {
                    buffer.insert(i, ' ');
                    spaceCount++;
                }
            }
            // The local spaceCount holds the spaces just inserted; this.spaceCount holds the count
            // before the edit. For example, typing "5" after "1234" moves the cursor from 5 to 6.
            if (spaceCount > this.spaceCount) {
                cursorPosition += (spaceCount - this.spaceCount);
            }

            chars = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), chars, 0);
            str = buffer.toString();
            // Clamps the cursor into the new text so Selection.setSelection gets a valid index.
            if (cursorPosition > str.length()) {
                cursorPosition = str.length();
            } else if (cursorPosition < 0) {
                cursorPosition = 0;
            }
            editText.setText(str);
            Editable etable = editText.getText();
            int tem = etable.length();

            if (tem >= cursorPosition) {
                Selection.setSelection(etable, cursorPosition);
            }

            formatting = false;
        }

    }
}
