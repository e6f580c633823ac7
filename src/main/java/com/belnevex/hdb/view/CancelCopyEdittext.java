/*
 * An EditText that blocks pasting. Every constructor disables long press. Choosing paste from the
 * context menu empties the clipboard first, so the paste inserts nothing. A text watcher deletes
 * any single change that inserts more than 10 characters. It records where each change starts and
 * how long it is in lastStart and lastCount during onTextChanged, and acts on them in
 * afterTextChanged.
 */
package com.belnevex.hdb.view;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class CancelCopyEdittext extends EditText {
	private int lastCount;
	private int lastStart;

	public CancelCopyEdittext(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLongClickable(false);
		addTextChangedListener(new PasteLimitWatcher());
	}

	public CancelCopyEdittext(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLongClickable(false);
		addTextChangedListener(new PasteLimitWatcher());
	}

	public CancelCopyEdittext(Context context) {
		super(context);
		setLongClickable(false);
		addTextChangedListener(new PasteLimitWatcher());
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTextContextMenuItem(int id) {
		if (id == android.R.id.paste) {
			ClipboardManager manager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			manager.setText("");
		}
		return super.onTextContextMenuItem(id);
	}

	private class PasteLimitWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			lastStart = start;
			lastCount = count;
		}

		@Override
		public void afterTextChanged(Editable s) {
			try {
				// Example: pasting 12 characters at index 3 gives lastStart 3 and lastCount 12, so
				// indices 3 to 15 are removed. The removal itself fires onTextChanged with count
				// 0, so the nested afterTextChanged leaves the text alone.
				int selectEnd = lastStart + lastCount;
				if (lastCount > 10) {
					s.replace(lastStart, selectEnd, "");
				}

			} catch (Exception e) {
			} catch (StackOverflowError e) {
			} catch (OutOfMemoryError e) {
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

	}
}
