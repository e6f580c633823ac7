/*
 * A ViewFlipper whose children come from a MarqueeDataSource; setAdapter replaces all children
 * with the source's views and gives each one a MarqueeItemClickListener built with this view and
 * the item's position.
 */
package com.belnevex.hdb.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

/**
 * 上下滚动的跑马灯：每一项由 MarqueeDataSource 给出，按间隔依次翻出
 */
public class SimpleMarqueeView extends ViewFlipper {

	/** 跑马灯的数据 */
	public interface MarqueeDataSource {
		int getCount();

		View getView(int position);

		Object getItem(int position);
	}

	public interface OnItemClickListener {
		void onItemClick(int position, Object item);
	}

	MarqueeDataSource adapter;
	OnItemClickListener onItemClickListener;

	public SimpleMarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Time between flips, in milliseconds.
		setFlipInterval(3000);
	}

	/**
	 * 换成 adapter 的各项，每项点击时交给 onItemClickListener
	 */
	public void setAdapter(MarqueeDataSource adapter) {
		this.adapter = adapter;
		// Old children are removed first, so calling setAdapter again does not append a second
		// set.
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i);
			item.setOnClickListener(new MarqueeItemClickListener(this, i));
			addView(item);
		}
	}
}
