/*
 * Password login screen: it checks the typed account and password, then hands them to the
 * inherited login with a mode of 0 for email or 1 for phone. The account is valid if it matches an
 * email pattern or the phone pattern, which is 1 followed by ten digits. The activity adds itself
 * to the shared MainApplication.activityList. Title-bar buttons go through leftClick and
 * rightClick, and the system back key is routed into leftClick.
 */
package com.belnevex.hdb.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.TabMainActivity;
import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.view.ClearEditText;

/**
 * 账号页
 */
public class LoginActivity extends BaseLoginActivity implements View.OnClickListener {

	private ClearEditText passwordInput;
	private ClearEditText accountInput;
	private Button loginButton;
	private TextView forgetPasswordView;
	//手机号的验证规则
	public final String phoneRegex = "^1\\d{10}$";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_login);
		// The check keeps this activity from appearing twice in the shared list if onCreate runs
		// again on the same instance.
		if (!MainApplication.activityList.contains(this)) {
			MainApplication.activityList.add(this);
		}
		initViews();
		startAnimLeftIn();
	}

	private void initViews() {
		initTitleBar("", getString(R.string.login_to_pwd), getString(R.string.register));
		accountInput = (ClearEditText) findViewById(R.id.et_login_enter_email);
		passwordInput = (ClearEditText) findViewById(R.id.et_login_email_psw);
		forgetPasswordView = (TextView) findViewById(R.id.tv_login_forget);
		loginButton = (Button) findViewById(R.id.btn_login_login);

		loginButton.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Taps that CommonUtils.isFastClick reports as too quick are dropped, so the handlers do
		// not run twice for one gesture.
		if (CommonUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.btn_login_login:        //登录按钮
				StatisticsUtils.onEvent("login_password");
				// The keyboard is closed for both fields before validation runs.
				hideKeyboard();
				attemptLogin();
				break;

			case R.id.tv_login_forget://找回密码
				StatisticsUtils.onEvent("login_forget");
				startActivity(new Intent(LoginActivity.this, FindPassWordActivity.class));
				break;
			default:
				break;

		}
	}

	/**
	 * 登陆
	 */
	private void attemptLogin() {
		String account = "";
		String pwd = "";
		account = accountInput.getText().toString().trim();
		pwd = passwordInput.getText().toString().trim();
		// The checks run in order: empty account, neither email nor phone format, account longer
		// than 100, empty password, then password length outside 6 to 16 as measured by
		// getStringLength. The first failing check shows its toast and stops. For example "abc"
		// fails both patterns and shows pl_enter_right_account.
		if ("".equals(account)) {
            showToast(R.string.pls_enter_login_account, 0);
		} else if (!account.matches("^[\\w\\.\\-]+@[\\w\\.\\-]+\\.[a-zA-Z]+$") && !account.matches(phoneRegex)) {
            showToast(R.string.pl_enter_right_account, 0);
		} else if (getStringLength(account) > 100) {
            showToast(R.string.email_too_long, 0);
		} else if ("".equals(pwd)) {
            showToast(R.string.pl_enter_psw, 0);
		} else if (getStringLength(pwd) < 6 || getStringLength(pwd) > 16) {
            showToast(R.string.psw_error, 0);
		} else {
			// 0:邮箱登录 1:手机号登录
			int login;
			// The email pattern is tested first. Anything that fails it must have matched
			// phoneRegex above, so "13800000000" gives login = 1.
			if (account.matches("^[\\w\\.\\-]+@[\\w\\.\\-]+\\.[a-zA-Z]+$")) {
				login = 0;
			} else {
				login = 1;
			}
			login(account, pwd, login);
		}
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(accountInput.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
	}

	@Override
	protected void leftClick() {
		DialogUtils.dismissDialog(this);
		StatisticsUtils.onEvent("login_back");
		// When the inherited backToMain flag is set, TabMainActivity opens on the "post_tab" tab
		// before this screen closes.
		if (backToMain) {
			Intent intent = new Intent(LoginActivity.this, TabMainActivity.class);
			intent.putExtra("change_tab", "post_tab");
			startActivity(intent);
		}
		finishAnim();
	}


	@Override
	protected void rightClick() {
		StatisticsUtils.onEvent("login_register");
		Intent intent = new Intent(this, RegisterActivity.class);
		intent.putExtra("root", root);
		intent.putExtra("from", "login");
		startActivity(intent);
	}


	@Override
	public void onBackPressed() {
		// System back reuses leftClick, so it dismisses the dialog and records the same statistic
		// as the title-bar back.
		leftClick();
	}
}
