/*
 * A grid fixed at seven columns, one per day of the week row.
 */
package com.belnevex.hdb.view;

import android.content.Context;
import android.widget.GridView;

/**
 * 周日历的一行：7天
 */
public class WeekListView extends GridView {

	public WeekListView(Context context) {
		super(context);
		setNumColumns(7);
	}
}
