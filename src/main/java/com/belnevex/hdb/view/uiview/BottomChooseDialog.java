/*
 * A DialogFragment configured by a fluent chain: create stores the FragmentManager, the setters
 * keep options in fields, and show adds the fragment under the tag. onCreateDialog applies the
 * title-less style and the outside-touch rule. onCreateView inflates layoutRes and hands it to
 * bindView. onStart pins the window full-width at the bottom with the chosen height and dim. The
 * options live in plain fields, not fragment arguments, so they hold only for the instance built
 * by create.
 */
package com.belnevex.hdb.view.uiview;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.belnevex.hdb.R;

/**
 * 从底部弹出、内容为一个布局的对话框：create(...).setLayoutRes(...).setViewListener(...)...show()
 * <p>
 * The layout is inflated when the dialog shows; the ViewListener then binds its views.
 */
public class BottomChooseDialog extends DialogFragment {

	/**
	 * 绑定布局中的控件
	 */
	public interface ViewListener {

		void bindView(View view);
	}

	private FragmentManager fragmentManager;
	private ViewListener viewListener;
	/**
	 * Must be set before show, because onCreateView inflates it without a check.
	 */
	private int layoutRes;
	/**
	 * 0.5 dims the screen behind by half; 0 leaves it undimmed.
	 */
	private float dimAmount = 0.5f;
	private boolean cancelOutside = true;
	private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
	/**
	 * The fragment tag passed to show, under which the manager records this dialog.
	 */
	private String tag = "BottomChooseDialog";

	public static BottomChooseDialog create(FragmentManager manager) {
		BottomChooseDialog dialog = new BottomChooseDialog();
		dialog.fragmentManager = manager;
		return dialog;
	}

	public BottomChooseDialog setViewListener(ViewListener listener) {
		viewListener = listener;
		return this;
	}

	public BottomChooseDialog setLayoutRes(int layoutRes) {
		this.layoutRes = layoutRes;
		return this;
	}

	public BottomChooseDialog setDimAmount(float dimAmount) {
		this.dimAmount = dimAmount;
		return this;
	}

	public BottomChooseDialog setCancelOutside(boolean cancelOutside) {
		this.cancelOutside = cancelOutside;
		return this;
	}

	/** 高度，像素 */
	public BottomChooseDialog setHeight(int height) {
		this.height = height;
		return this;
	}

	public BottomChooseDialog setTag(String tag) {
		this.tag = tag;
		return this;
	}

	public void show() {
		show(fragmentManager, tag);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), R.style.TipDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// This covers only touches outside the dialog; back still cancels it.
		dialog.setCanceledOnTouchOutside(cancelOutside);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(layoutRes, container, false);
		if (viewListener != null) {
			viewListener.bindView(view);
		}
		return view;
	}

	@Override
	public void onStart() {
		// The attributes are set after super.onStart, which has shown the dialog, so its window
		// exists and the layout size can be overridden.
		super.onStart();
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// WRAP_CONTENT by default. setHeight takes pixels, so 600 gives a 600 px sheet on any
		// screen.
		params.height = height;
		params.gravity = Gravity.BOTTOM;
		params.dimAmount = dimAmount;
		window.setAttributes(params);
	}
}
