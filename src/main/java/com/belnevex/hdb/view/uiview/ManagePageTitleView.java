/*
 * A tab title made of a centered TextView built in code and added to this RelativeLayout. Its text
 * color comes from a color state list, so the color follows the view's state instead of being set
 * by hand.
 */
package com.belnevex.hdb.view.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevex.hdb.R;

/**
 * 选项卡标题：选中时文字变蓝
 */
public class ManagePageTitleView extends RelativeLayout {

	private final TextView titleText;

	public ManagePageTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		titleText = new TextView(context);
		titleText.setGravity(Gravity.CENTER);
		// The one-argument setTextSize takes its value in sp.
		titleText.setTextSize(14);
		titleText.setTextColor(getResources().getColorStateList(R.color.page_title_text));
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_IN_PARENT);
		addView(titleText, params);
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}
}
