/*
 * A plain FrameLayout that wraps a page; it adds no behaviour of its own.
 */
package com.belnevex.hdb.view.JazzyViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 包住一页内容的容器，页面本身是它的第一个子View
 */
public class PageContainer extends FrameLayout {

	public PageContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
