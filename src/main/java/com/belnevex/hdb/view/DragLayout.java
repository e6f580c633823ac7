/*
 * Lets a floating layer be dragged by the finger, then slides it back to its left resting spot on
 * release, while short taps still reach the children. onInterceptTouchEvent records where the
 * gesture started and takes over once the finger passes the touch slop. onTouchEvent then moves
 * the layout, and on up or cancel it animates translationX back to zero.
 */
package com.belnevex.hdb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可上下拖动的悬浮层，松手后停靠在左边；轻点仍交给子View
 */
public class DragLayout extends FrameLayout {

	/**
	 * Distance in pixels a finger must move before a touch counts as a drag.
	 */
	private final int touchSlop;
	private float downX;
	private float downY;
	/**
	 * Vertical offset at the start of the gesture, so a second drag continues from where the first
	 * one left the layout.
	 */
	private float startTranslationY;
	private boolean dragging;

	public DragLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Raw screen coordinates are used because the translation moves this view, which
				// would shift view-local coordinates during the drag.
				downX = ev.getRawX();
				downY = ev.getRawY();
				startTranslationY = getTranslationY();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Movement past the slop on either axis starts a drag. Once this returns true, the
				// rest of the gesture is taken from the child, which gets ACTION_CANCEL.
				dragging = Math.abs(ev.getRawY() - downY) > touchSlop || Math.abs(ev.getRawX() - downX) > touchSlop;
				break;
			default:
				break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				// X is measured from the down point alone, since it always snaps back to 0. Y adds
				// the starting offset: a start of 100 moved 40 down gives 140.
				setTranslationX(ev.getRawX() - downX);
				setTranslationY(startTranslationY + ev.getRawY() - downY);
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				//停靠在左边
				animate().translationX(0).start();
				dragging = false;
				return true;
			default:
				// Returning true for every action keeps the rest of the gesture coming here,
				// including a down that no child handled.
				return true;
		}
	}
}
