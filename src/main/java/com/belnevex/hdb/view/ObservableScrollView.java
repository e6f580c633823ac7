/*
 * A NestedScrollView subclass with no added behaviour; it scrolls exactly as its parent class
 * does.
 */
package com.belnevex.hdb.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 行程页的滚动布局
 */
public class ObservableScrollView extends NestedScrollView {

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
