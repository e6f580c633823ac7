/*
 * Shows a white, full-width bottom panel with a save button and a cancel button. Both buttons
 * close the panel and then pass the tapped view to the caller's listener, which tells them apart
 * by id. setButtonText relabels both buttons when the panel is used for other actions.
 */
package com.belnevex.hdb.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.belnevex.hdb.R;

/**
 * 底部两个按钮（如“保存图片”“取消”）的面板：点按钮先关闭面板，再交给 listener 按 view id 处理
 */
public class SavePopupWindow extends PopupWindow {

	public SavePopupWindow(Activity activity, View.OnClickListener listener) {
		super(LayoutInflater.from(activity).inflate(R.layout.popup_save, null), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// Touches outside close the panel without calling the listener.
		setOutsideTouchable(true);
		for (int id : new int[]{R.id.btn_save, R.id.btn_pop_cancel}) {
			getContentView().findViewById(id).setOnClickListener(v -> {
				dismiss();
				listener.onClick(v);
			});
		}
	}

	public void setButtonText(String saveText, String cancelText) {
		((Button) getContentView().findViewById(R.id.btn_save)).setText(saveText);
		((Button) getContentView().findViewById(R.id.btn_pop_cancel)).setText(cancelText);
	}
}
