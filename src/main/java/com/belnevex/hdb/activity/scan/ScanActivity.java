/*
 * Checks event tickets from three sources: live camera frames via ScanManager, a typed ticket
 * code, or a QR image picked from the album and decoded through ScanPhotoCallback. Every decoded
 * text reaches onScanResult, which sends weblogin: codes to ScanLoginActivity and everything else
 * to checkCode. checkCode calls CheckCodeApi with the current user id; success opens the checked
 * record or the failure page, while an API failure shows the message and, two seconds later, posts
 * message 0 to scanHandler from the Timer thread.
 */
package com.belnevex.hdb.activity.scan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;

import app.api.service.CheckCodeApi;
import app.api.service.result.entity.ResultQrbarCodeNewEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.photopicker.PhotoPickerHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 扫码验票：扫二维码、输入电子票号或从相册选二维码图片验票；网页登录的二维码打开扫码登录
 */
public class ScanActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * "1" 验票：验完一张接着扫下一张
	 */
	String scanType = "1";
	/**
	 * 验票失败后稍后接着扫
	 */
	TimerTask scanTask;
	ScanManager scanManager;
	EditText codeInput;
	View confirmButton;
	View clearView;
	View rootLayout;
	/**
	 * Receives message 0 on every resume and two seconds after each failed check.
	 */
	private final Handler scanHandler = new ScanHandler(this);
	/**
	 * One Timer for the page's lifetime; it is cancelled in onDestroy, after which it can no
	 * longer schedule tasks.
	 */
	private final Timer timer = new Timer();
	private PhotoPickerHelper photoPicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan);
		initTitleBar("", "扫码验票", "相册");
		rootLayout = findViewById(R.id.layout_scan_root);
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewHeightAdjuster(this, findViewById(R.id.view_status_bar)));
		codeInput = (EditText) findViewById(R.id.et_auth_code);
		confirmButton = findViewById(R.id.btn_confirm);
		clearView = findViewById(R.id.iv_clear);
		codeInput.addTextChangedListener(new SpaceFormatTextWatcher(this, codeInput));
		codeInput.addTextChangedListener(new AuthCodeTextWatcher(this));
		clearView.setOnClickListener(this);
		findViewById(R.id.layout_input).setOnClickListener(new EmptyClickListener(this));
		scanManager = new ScanManager(this, (SurfaceView) findViewById(R.id.sv_scan));
		photoPicker = new PhotoPickerHelper(this);
		photoPicker.setCallback(new ScanPhotoCallback(this));
		startAnimLeftIn();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Posted on every resume, including the first one after onCreate.
		scanHandler.sendEmptyMessage(0);
	}

	/**
	 * 从相册选二维码图片
	 */
	@Override
	protected void rightClick() {
		photoPicker.prepareCapture(null, 1, false, photoPicker.requestCodeStorage);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_confirm:
				// All spaces are stripped so a code entered with spaces is sent as one run, e.g.
				// "1234 5678" becomes "12345678".
				checkCode(codeInput.getText().toString().replace(" ", ""));
				break;
			case R.id.iv_clear:
				codeInput.setText("");
				break;
		}
	}

	/**
	 * 扫出或从图片解出的内容
	 */
	void onScanResult(String text) {
		// Only an exact lowercase weblogin: prefix goes to the login page; the full text, prefix
		// included, is passed as content.
		if (text.startsWith("weblogin:")) {
			startActivity(new Intent(this, ScanLoginActivity.class).putExtra("content", text));
		} else {
			checkCode(text);
		}
	}

	private void checkCode(String code) {
		showLoadingDialog(false);
		new CheckCodeApi().checkCode(AppConfig.getUserId(), code, false, new CheckCodeApi.CheckCodeListener() {
			@Override
			public void onFailure(String fail) {
				dismissLoadingDialog();
				showToast(fail, 0);
				scanTask = new TimerTask() {
					@Override
					public void run() {
						scanHandler.sendEmptyMessage(0);
					}
				};
				// Timer.schedule throws IllegalStateException once onDestroy has cancelled the
				// timer, so no retry is scheduled for a destroyed page.
				if (!isDestroyed()) {
					timer.schedule(scanTask, 2000);
				}
			}

			@Override
			public void onCheckResult(boolean checkCode) {
			}

			@Override
			public void onSuccess(ResultQrbarCodeNewEntity data) {
				dismissLoadingDialog();
				// Clears the typed code before leaving, so the field is empty when the user comes
				// back.
				codeInput.setText("");
				// Only a party entry counts as a checked ticket; a null map or a map without party
				// goes to the failure page.
				if (data.qrcode_entities != null && data.qrcode_entities.containsKey("party")) {
					CodeParser.openCheckedTicketsResult(ScanActivity.this, "party", data.qrcode_state, data.qrcode_entities.get("party"));
				} else {
					CheckedTicketsFailedActivity.start(ScanActivity.this, data);
				}
			}

			@Override
			public void onUserInfo(String username, String mobile) {
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		photoPicker.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		photoPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}
