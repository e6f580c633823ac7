/*
 * Draws three bars whose heights follow one ValueAnimator. The animator runs from 0 to 1 and back
 * every 600 ms without end, and each update stores its value in fraction and redraws.
 * setAnimStatus starts, pauses or ends the animator, and detaching from the window cancels it.
 */
package com.belnevex.hdb.view.uiview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belnevex.hdb.R;

/**
 * 播放中的音波动画：三根竖条随播放起伏
 */
public class SLoadingIndicatorView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
	/**
	 * Starting at the midpoint makes all three bars the same height while idle: 0.3 + 0.7 * 0.5 =
	 * 65% of the view.
	 */
	private float fraction = 0.5f;

	public SLoadingIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(context.getResources().getColor(R.color.color_0099e9));
		animator.setDuration(600);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.REVERSE);
		animator.addUpdateListener(animation -> {
			fraction = (float) animation.getAnimatedValue();
			invalidate();
		});
	}

	public void setAnimStatus(BaseIndicatorController.AnimStatus status) {
		switch (status) {
			case START:
				// A paused animator still counts as started, so the paused check comes first and
				// lets the wave continue from where it stopped. start runs only when the animator
				// is not running at all.
				if (animator.isPaused()) {
					animator.resume();
				} else if (!animator.isStarted()) {
					animator.start();
				}
				break;
			case CANCEL:
				animator.pause();
				break;
			case END:
				animator.end();
				// end moves the animator to its final value. fraction is reset afterwards, so the
				// bars settle at the even midpoint.
				fraction = 0.5f;
				invalidate();
				break;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The width is split into five equal slots: the bars fill slots 0, 2 and 4, with gaps in
		// slots 1 and 3.
		float barWidth = getWidth() / 5f;
		for (int i = 0; i < 3; i++) {
			// The middle bar moves opposite to the outer ones. At fraction 0.2 the outer bars are
			// 0.3 + 0.7 * 0.2 = 44% tall and the middle one 0.3 + 0.7 * 0.8 = 86%.
			float level = i == 1 ? 1 - fraction : fraction;
			float barHeight = getHeight() * (0.3f + 0.7f * level);
			float left = barWidth * 2 * i;
			canvas.drawRect(left, getHeight() - barHeight, left + barWidth, getHeight(), paint);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		animator.cancel();
		super.onDetachedFromWindow();
	}
}
