/*
 * Decides the first screen. While the agreement pref is true, which is its default, it shows
 * AgreementDialogActivtiy and waits for its result. Otherwise, or once the user has agreed, it
 * opens TabMainActivity and finishes.
 */
package com.belnevex.hdb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.view.AgreementDialogActivtiy;

/**
 * 启动页：需要时先显示用户协议更新提示，再进入首页，并把推送带来的参数交给首页
 */
public class SplashActivity extends Activity {

	private static final int REQUEST_AGREEMENT = 11255;
	/** 用户同意协议时 AgreementDialogActivtiy 返回的结果 */
	private static final int RESULT_AGREED = 11256;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (PreferenceUtils.getBoolean(this, PreferenceUtils.KEY_SHOW_AGREEMENT_DIALOG, true)) {
			startActivityForResult(new Intent(this, AgreementDialogActivtiy.class), REQUEST_AGREEMENT);
		} else {
			openMain();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other outcome, such as leaving the dialog with back, finishes the splash without
		// opening the main screen.
		if (requestCode == REQUEST_AGREEMENT && resultCode == RESULT_AGREED) {
			openMain();
		} else {
			finish();
		}
	}

	private void openMain() {
		Intent intent = new Intent(this, TabMainActivity.class);
		Intent start = getIntent();
		// Only these four push extras are passed on, and only when present, so an absent key stays
		// absent on TabMainActivity instead of arriving as null.
		for (String key : new String[]{"type", "value", "tab", "typeValue"}) {
			if (start.hasExtra(key)) {
				intent.putExtra(key, start.getStringExtra(key));
			}
		}
		startActivity(intent);
		finish();
	}
}
