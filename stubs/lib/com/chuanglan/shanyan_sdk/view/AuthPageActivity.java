/*
 * Stand-in for the Shanyan one-key login SDK: what its two authorization pages share. A page
 * shows the title bar with back, the SIM card's masked number, the login button, a hint while the
 * login runs, the app's own views and the agreement box with the app's agreements, and hands each
 * tap to the listener the page creates for it (this package's *ClickListener classes).
 */
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.ShanYanState;
import com.chuanglan.shanyan_sdk.f.SimUtils;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import java.util.ArrayList;
import java.util.List;

abstract class AuthPageActivity extends Activity {

	Context context;
	/** The app passes no app id or key to this stand-in. */
	String appId = "";
	String appKey = "";
	ShanYanUIConfig uiConfig;
	/** The app's view in the title bar, or null. */
	ShanYanUIConfig.CustomView customConfig;
	/** The app's views on the page. */
	final List<ShanYanUIConfig.CustomView> customViews = new ArrayList<>();
	List<ShanYanUIConfig.PrivacyItem> privacyItems;
	CheckBox agreeCheckBox;
	/** Taps on login with the box ticked. */
	int clickCount;
	Button loginButton;
	/** Shown while the login runs. */
	View hintView;

	abstract View.OnClickListener backListener();

	abstract View.OnClickListener loginListener();

	abstract View.OnClickListener customListener();

	abstract View.OnClickListener itemListener(int index);

	abstract View.OnClickListener privacyListener(int index);

	abstract CompoundButton.OnCheckedChangeListener checkedListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		uiConfig = ShanYanState.uiConfig;
		privacyItems = uiConfig.privacyItems;
		ShanYanState.authPage = this;
		ShanYanState.stopped.set(false);

		LinearLayout titleBar = new LinearLayout(this);
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		titleBar.addView(text("返回", Color.BLUE, backListener()));
		titleBar.addView(text(uiConfig.navText, Color.BLACK, null));
		String number = SimUtils.number();
		loginButton = new Button(this);
		loginButton.setText(uiConfig.logBtnText);
		loginButton.setOnClickListener(loginListener());
		hintView = text("正在登录…", Color.GRAY, null);
		hintView.setVisibility(View.GONE);
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		column.setGravity(Gravity.CENTER_HORIZONTAL);
		column.addView(titleBar);
		column.addView(text(number.substring(0, 3) + "****" + number.substring(7), Color.BLACK, null));
		column.addView(loginButton);
		column.addView(hintView);

		RelativeLayout root = new RelativeLayout(this);
		root.setBackgroundColor(Color.WHITE);
		root.addView(column, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		for (ShanYanUIConfig.CustomView custom : uiConfig.customViews) {
			if (custom.view.getParent() != null) {
				((ViewGroup) custom.view.getParent()).removeView(custom.view);
			}
			if (custom.inTitleBar) {
				customConfig = custom;
				custom.view.setOnClickListener(customListener());
				titleBar.addView(custom.view);
			} else {
				customViews.add(custom);
				custom.view.setOnClickListener(itemListener(customViews.size() - 1));
				root.addView(custom.view);
			}
		}

		LinearLayout agreement = new LinearLayout(this);
		agreement.setGravity(Gravity.CENTER_VERTICAL);
		agreeCheckBox = new CheckBox(this);
		agreeCheckBox.setChecked(uiConfig.privacyState);
		agreeCheckBox.setOnCheckedChangeListener(checkedListener());
		agreement.addView(agreeCheckBox);
		agreement.addView(text("同意", Color.GRAY, null));
		for (int i = 0; i < privacyItems.size(); i++) {
			agreement.addView(text("《" + privacyItems.get(i).name + "》", Color.BLUE, privacyListener(i)));
		}
		column.addView(agreement);
		setContentView(root);
		if (!uiConfig.privacyState) {
			onProtocolUnchecked();
		}
	}

	private TextView text(String text, int color, View.OnClickListener listener) {
		TextView view = new TextView(this);
		view.setText(text);
		view.setTextColor(color);
		view.setGravity(Gravity.CENTER);
		view.setPadding(24, 24, 24, 24);
		view.setOnClickListener(listener);
		return view;
	}

	/** The login button looks active only with the box ticked. */
	void onProtocolChecked() {
		loginButton.setAlpha(1f);
	}

	void onProtocolUnchecked() {
		loginButton.setAlpha(0.5f);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (ShanYanState.authPage == this) {
			ShanYanState.authPage = null;
		}
	}
}
