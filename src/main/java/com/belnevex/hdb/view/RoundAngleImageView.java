/*
 * Clips everything the view draws, background included, to a rounded rectangle of its current
 * size.
 */
package com.belnevex.hdb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角的图片，背景也是圆角（圆角半径 4dp，不超过边长的一半）
 */
public class RoundAngleImageView extends ImageView {

	private final Path clip = new Path();

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void draw(Canvas canvas) {
		// The radius is 4dp scaled by density and capped at half the shorter side. At density 3, a
		// 10×40 px view gets min(12, 5) = 5, which gives a pill shape.
		float radius = Math.min(4 * getResources().getDisplayMetrics().density, Math.min(getWidth(), getHeight()) / 2f);
		// The path is reused across frames and rebuilt on each draw, so the clip follows size
		// changes.
		clip.reset();
		clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
		canvas.clipPath(clip);
		super.draw(canvas);
	}
}
