/*
 * Shows a full-width bottom chooser over a semi-transparent black background. Each wired button
 * dismisses the popup and then hands the tapped view to the callback, which branches on its id.
 */
package com.belnevex.hdb.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belnevex.hdb.R;

/**
 * 底部弹出的选择：拍照（btn_export_phone）、从相册选择（btn_export_email）、取消（btn_pop_cancel）
 * <p>
 * A tap on a button closes the popup and hands the button to the callback.
 */
public class SharePopupWindow extends PopupWindow {

	public SharePopupWindow(Context context, ClickCallback callback) {
		super(LayoutInflater.from(context).inflate(R.layout.popup_photo_choose, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		// btn_export_top is wired as well as the three choices named above, so the callback can
		// also receive that id.
		for (int id : new int[]{R.id.btn_export_top, R.id.btn_export_phone, R.id.btn_export_email, R.id.btn_pop_cancel}) {
			getContentView().findViewById(id).setOnClickListener(v -> {
				dismiss();
				callback.onClick(v);
			});
		}
	}
}
