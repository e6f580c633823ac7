/*
 * Stand-in for MPAndroidChart's YAxis (the library is not served): label count and maximum.
 */
package com.github.mikephil.charting.components;

public class YAxis {

	private int labelCount = 6;
	private float axisMaximum;

	public void setLabelCount(int count) {
		// The count is kept as given, while MPAndroidChart clamps it to 2..25.
		labelCount = count;
	}

	public int getLabelCount() {
		return labelCount;
	}

	public void setAxisMaximum(float max) {
		axisMaximum = max;
	}

	public float getAxisMaximum() {
		return axisMaximum;
	}
}
