/*
 * Stand-in for MPAndroidChart's LineData (the library is not served): the data sets a chart draws.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {

	private final List<LineDataSet> dataSets = new ArrayList<>();

	public List<LineDataSet> getDataSets() {
		return dataSets;
	}

	public void addDataSet(LineDataSet set) {
		dataSets.add(set);
	}

	public boolean removeDataSet(LineDataSet set) {
		return dataSets.remove(set);
	}

	public void clearValues() {
		dataSets.clear();
	}
}
