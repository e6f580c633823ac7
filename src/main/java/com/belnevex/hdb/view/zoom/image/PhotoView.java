/*
 * Every touch event is passed to a ScaleGestureDetector. Each scale step multiplies the current
 * scaleX, clamps the result to between 1 and 3, and sets it on both axes. The zoom is applied to
 * the view's own scale, not to the image matrix.
 */
package com.belnevex.hdb.view.zoom.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可以双指缩放（1 到 3 倍）的图片
 */
public class PhotoView extends ImageView {

	private final ScaleGestureDetector scaleDetector;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// For example, at scale 2.8 a factor of 1.2 gives 3.36, which is clamped to 3. At
				// scale 1 a factor of 0.8 stays at 1.
				float scale = Math.max(1f, Math.min(3f, getScaleX() * detector.getScaleFactor()));
				setScaleX(scale);
				setScaleY(scale);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Returning true consumes every event, so the view keeps getting the later events of each
		// gesture.
		return true;
	}
}
