/*
 * ViewPager subclass that adds only the two standard constructors; touch handling stays that of a
 * plain ViewPager.
 */
package com.belnevex.hdb.view.uiview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 页面里还有可滚动列表的 ViewPager
 */
public class ConflictViewPager extends ViewPager {

	public ConflictViewPager(Context context) {
		super(context);
	}

	public ConflictViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
