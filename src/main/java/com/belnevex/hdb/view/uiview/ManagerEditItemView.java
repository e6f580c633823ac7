/*
 * One settings row inflated into this vertical LinearLayout: a title, a content text, an arrow and
 * a divider line. The title and content views are looked up once in the constructor, while the
 * arrow and the line are found by id on each visibility call.
 */
package com.belnevex.hdb.view.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevex.hdb.R;

/**
 * 设置项的一行：标题、内容、右箭头，下面一条分隔线
 */
public class ManagerEditItemView extends LinearLayout {

	private final TextView titleView;
	private final TextView contentView;

	public ManagerEditItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// With this view as the root and attach set to true, the row's views end up under this
		// layout, so the lookups below can find them.
		LayoutInflater.from(context).inflate(R.layout.layout_manager_edit_item, this, true);
		titleView = findViewById(R.id.tv_item_title);
		contentView = findViewById(R.id.tv_item_content);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setTitleSize(float sp) {
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
	}

	public void setArrowVisibility(int visibility) {
		findViewById(R.id.iv_item_arrow).setVisibility(visibility);
	}

	public void setLineVisibility(int visibility) {
		findViewById(R.id.view_item_line).setVisibility(visibility);
	}

	public void setContentColor(int color) {
		contentView.setTextColor(color);
	}

	/**
	 * @param asHint true 时作为提示文字（灰色）显示
	 */
	public void setContent(String content, boolean asHint) {
		// The text is cleared first because a TextView shows its hint only while its text is
		// empty.
		if (asHint) {
			contentView.setText("");
			contentView.setHint(content);
		} else {
			contentView.setText(content);
		}
	}
}
