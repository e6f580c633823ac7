/*
 * A ViewPager subclass that declares the page transition types but adds no behaviour to the
 * standard pager.
 */
package com.belnevex.hdb.view.JazzyViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 带翻页动画的ViewPager
 */
public class JazzyViewPager extends ViewPager {

	/** 翻页动画类型 */
	public enum TransitionEffect {
		Standard, FlipHorizontal
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
