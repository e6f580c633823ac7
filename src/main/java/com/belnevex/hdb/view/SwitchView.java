/*
 * Checkbox used as an on/off switch. setState only calls setChecked, so click listeners never run,
 * though checked-change listeners still do.
 */
package com.belnevex.hdb.view;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * 开关：setState 只改显示，不触发点击
 */
public class SwitchView extends AppCompatCheckBox {

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setState(boolean on) {
		setChecked(on);
	}
}
