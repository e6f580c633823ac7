/*
 * Stand-in for MPAndroidChart's LineDataSet (the library is not served): points, label, colour.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {

	private final List<Entry> values;
	private final String label;
	/**
	 * This default colour differs from MPAndroidChart's, which is a light blue.
	 */
	private int color = 0xFF2D8CF0;

	public LineDataSet(List<Entry> values, String label) {
		this.values = values;
		this.label = label;
	}

	public List<Entry> getValues() {
		return values;
	}

	public String getLabel() {
		return label;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}
}
