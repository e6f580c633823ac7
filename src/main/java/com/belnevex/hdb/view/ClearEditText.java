/*
 * Keeps a clear icon in the right compound-drawable slot for its whole life and shows or hides it
 * only by alpha. Focus and text changes recompute whether it shows, and an ACTION_UP inside the
 * icon's horizontal span empties the text.
 */
package com.belnevex.hdb.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.belnevex.hdb.R;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击图标清空内容
 */
public class ClearEditText extends EditText {

	private Drawable clearDrawable;
	private boolean clearIconVisible;

	public ClearEditText(Context context) {
		super(context);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * The icon keeps its place and is only shown or hidden, so a change of focus or text does not
	 * lay the screen out again (a list that rebinds its rows on layout would never settle).
	 */
	private void init() {
		// A right drawable set in XML is reused as the icon; the default resource is used only
		// when none is set.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(R.drawable.icon_edit_clear);
		}
		// mutate gives this view its own drawable state, so changing the alpha does not affect
		// other users of the same drawable.
		clearDrawable = clearDrawable.mutate();
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], clearDrawable, drawables[3]);
		setClearIconVisible(false);
	}

	private void setClearIconVisible(boolean visible) {
		clearIconVisible = visible;
		clearDrawable.setAlpha(visible ? 255 : 0);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		setClearIconVisible(focused && length() > 0);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// 构造过程中父类已调用本方法，此时 clearDrawable 尚未初始化
		if (clearDrawable != null) {
			setClearIconVisible(hasFocus() && text.length() > 0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && clearIconVisible
				&& event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
			setText("");
		}
		return super.onTouchEvent(event);
	}
}
