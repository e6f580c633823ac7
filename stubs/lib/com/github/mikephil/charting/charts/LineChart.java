/*
 * Stand-in for MPAndroidChart's LineChart (the library is not served): draws each data set of
 * its LineData as a line over the x range, scaled to the left axis maximum.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {

	private final YAxis axisLeft = new YAxis();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LineData data;

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(3);
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public LineData getData() {
		return data;
	}

	public void setData(LineData data) {
		this.data = data;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// This stays blank without data, while MPAndroidChart shows its no-data text.
		if (data == null) {
			return;
		}
		// The library works out an unset maximum from the data, while here it falls back to 1.
		float max = Math.max(axisLeft.getAxisMaximum(), 1);
		for (LineDataSet set : data.getDataSets()) {
			paint.setColor(set.getColor());
			int count = set.getValues().size();
			for (int i = 1; i < count; i++) {
				Entry from = set.getValues().get(i - 1);
				Entry to = set.getValues().get(i);
				canvas.drawLine(x(from, count), y(from, max), x(to, count), y(to, max), paint);
			}
		}
	}

	private float x(Entry entry, int count) {
		return count < 2 ? 0 : entry.getX() * getWidth() / (count - 1);
	}

	private float y(Entry entry, float max) {
		return getHeight() - entry.getY() * getHeight() / max;
	}
}
