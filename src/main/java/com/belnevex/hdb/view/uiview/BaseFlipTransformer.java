/*
 * Page transformer that, on every scroll step, runs onPreTransform and then the subclass's
 * onTransform for each page. Shifting a page by -width × position cancels the pager's slide: a
 * 1080 px page at 0.5 moves back 540 px, so subclasses only rotate it.
 */
package com.belnevex.hdb.view.uiview;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻转式翻页：页面停在原位，由子类按位置旋转
 */
public abstract class BaseFlipTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View page, float position) {
		onPreTransform(page, position);
		onTransform(page, position);
	}

	protected abstract void onTransform(View page, float position);

	/**
	 * 抵消ViewPager的横向滑动，使页面留在原位
	 */
	protected void onPreTransform(View page, float position) {
		page.setTranslationX(-page.getWidth() * position);
	}
}
