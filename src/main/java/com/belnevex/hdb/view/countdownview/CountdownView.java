/*
 * Counts down to an end time on the monotonic elapsedRealtime clock, so wall-clock changes do not
 * shift it. start fixes the end point and runs the first tick at once. Each tick redraws the text,
 * reports to the listener and reposts itself until the remainder reaches zero, when onFinish is
 * called. Detaching from the window cancels the pending tick.
 */
package com.belnevex.hdb.view.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时，按秒显示剩余的“时:分:秒”（满一天时前面加天数）
 */
public class CountdownView extends TextView {

	/**
	 * 倒计时的每一秒与结束
	 */
	public interface CountdownListener {

		void onTick(long remainTime, long remainDays, long remainHours, long remainMinutes, long remainSeconds);

		void onFinish();
	}

	private CountdownListener listener;
	private long endAt;
	private final Runnable tick = this::tick;

	public CountdownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCountdownListener(CountdownListener listener) {
		this.listener = listener;
	}

	/**
	 * @param millis 剩余的毫秒数
	 */
	public void start(long millis) {
		endAt = SystemClock.elapsedRealtime() + millis;
		// Removing the pending tick first stops a restart from running two tick chains at once.
		removeCallbacks(tick);
		tick();
	}

	private void tick() {
		// Clamping at zero makes a late tick or a non-positive millis finish at once. For example,
		// 90061000 ms gives 90061 seconds and 1 day, which shows as "1天 01:01:01".
		long remain = Math.max(endAt - SystemClock.elapsedRealtime(), 0);
		long seconds = remain / 1000;
		long days = seconds / 86400;
		String time = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
		setText(days > 0 ? days + "天 " + time : time);
		if (remain == 0) {
			if (listener != null) {
				listener.onFinish();
			}
			return;
		}
		if (listener != null) {
			listener.onTick(remain, days, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
		}
		// Waiting at most the remainder makes the last tick land on zero: with 400 ms left, the
		// next run comes 400 ms later and finishes.
		postDelayed(tick, Math.min(remain, 1000));
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(tick);
		super.onDetachedFromWindow();
	}
}
