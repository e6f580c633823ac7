/*
 * Builds a vertical list inside a PopupWindow. The title row is made once in the constructor and
 * stays at index 0, while show() rebuilds the item rows from items on every call and opens the
 * popup at the bottom of parent's window. setSelected takes effect only at the next show.
 */
package com.belnevex.hdb.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.api.service.result.entity.BaseSingleEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.CommonUtils;

import java.util.List;

/**
 * 底部单选列表：点一项后关闭，被点的行的 tag 为该项，交给 listener
 */
public class CountPickerPopup<T extends BaseSingleEntity> extends PopupWindow {

	private final LinearLayout content;
	private final TextView titleText;
	private final List<T> items;
	private final View.OnClickListener listener;
	private T selected;

	public CountPickerPopup(Activity activity, List<T> items, View.OnClickListener listener) {
		// The fourth argument makes the popup focusable; together with the transparent background
		// and setOutsideTouchable below, it lets a tap outside dismiss the popup.
		super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.items = items;
		this.listener = listener;
		content = (LinearLayout) getContentView();
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundResource(R.color.white_color);
		titleText = row(activity, "");
		titleText.setTextColor(activity.getResources().getColor(R.color.text_gray));
		content.addView(titleText);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
	}

	private static TextView row(Activity activity, String text) {
		TextView row = new TextView(activity);
		row.setText(text);
		row.setGravity(Gravity.CENTER);
		row.setTextSize(16);
		int padding = CommonUtils.dip2px(activity, 12);
		row.setPadding(padding, padding, padding, padding);
		return row;
	}

	public void setTitle(String title) {
		titleText.setText(title);
		// An empty title hides the row; until setTitle is called, the title row is visible but has
		// no text.
		titleText.setVisibility(CommonUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
	}

	/** 选中的一项以主题色显示 */
	public void setSelected(T item) {
		selected = item;
	}

	public void show(View parent) {
		Activity activity = (Activity) content.getContext();
		// This drops every row after the title, so repeated show calls do not stack duplicate
		// rows; on the first show it removes zero views.
		content.removeViews(1, content.getChildCount() - 1);
		for (T item : items) {
			TextView row = row(activity, item.object_desc);
			// Items are matched by object_id rather than by identity, so an equal entity from
			// another list is still highlighted; selected.object_id must not be null.
			boolean isSelected = selected != null && selected.object_id.equals(item.object_id);
			row.setTextColor(activity.getResources().getColor(isSelected ? R.color.blue_main : R.color.text_dark));
			row.setTag(item);
			row.setOnClickListener(v -> {
				// The popup is dismissed before the listener runs, and the listener reads the
				// chosen item from v.getTag().
				dismiss();
				listener.onClick(v);
			});
			content.addView(row);
		}
		showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
