/*
 * Walks the account flows end to end through the UI. They cover registration with a texted code,
 * password reset, password change, a first password for a QQ-only account, changing the login mail
 * and resending its verification, and changing, unbinding and rebinding the phone. Codes are read
 * back from StandInServer with sentCode, so each code step must come after its 获取验证码 tap. After a
 * flow, login calls LoginApi directly to check what the server now accepts, apart from the UI. The
 * store is reset and the user signed out before every test, so changed passwords and numbers never
 * carry over.
 */
package com.belnevex.hdb.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.api.service.LoginApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultLoginEntity;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.activity.TabMainActivity;
import com.belnevex.hdb.activity.mine.SettingActivity;
import com.belnevex.hdb.utils.AppConfig;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The account pages against the stand-in server: registering with a code, a forgotten, changed
 * and first password, the login e-mail and its verification mail, changing and unbinding the phone.
 */
@RunWith(AppTestRunner.class)
public class AccountPagesTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Before
	public void resetStore() throws IOException {
		StandInServer.shared().reset();
		TestSteps.signOut();
	}

	@Test
	public void registeredNumberIsSignedInAndLogsInWithItsPassword() throws IOException {
		host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "mine_tab"));
		host.tap("未登录");
		host.tap("注册");
		assertTrue(host.top() instanceof RegisterActivity);
		// 13800000001 is already an account, so asking for a code is refused with 该手机号已注册.
		type(R.id.et_verify_mobile, "13800000001");
		host.tap("获取验证码");
		assertTrue(host.texts().contains("该手机号已注册"));
		host.tap("我知道了");

		type(R.id.et_verify_mobile, "13900000009");
		host.tap("获取验证码");
		type(R.id.et_verify_code, StandInServer.shared().sentCode("13900000009"));
		// abc is shorter than the 6 to 16 allowed, so registering rejects it with a toast; the
		// forgotten-password page shows the same text in a dialog instead.
		type(R.id.et_verify_psw, "abc");
		host.tap("提交");
		assertEquals("密码为6-16位", ShadowToast.getTextOfLatestToast());
		type(R.id.et_verify_psw, "abc12345");
		host.tap("提交");
		assertTrue(AppConfig.isLogin());
		// After the reset, the new user is expected to get id 10004, the same id LoginHubTest
		// expects for a new QQ user.
		assertEquals("10004", AppConfig.getUserId());
		assertFalse(host.top() instanceof RegisterActivity);

		// A direct LoginApi login with the new password shows the account exists on the server
		// with that password.
		assertEquals("10004", login("13900000009", "abc12345"));
	}

	@Test
	public void forgottenPasswordIsReplacedAndTheOldOneRefused() throws IOException {
		host.start(new Intent(app, LoginActivity.class));
		host.tap("忘记密码？");
		type(R.id.et_verify_mobile, "13800000001");
		host.tap("获取验证码");
		type(R.id.et_verify_code, StandInServer.shared().sentCode("13800000001"));
		type(R.id.et_verify_psw, "654");
		host.tap("提交");
		assertTrue(host.texts().contains("密码为6-16位"));
		host.tap("我知道了");
		type(R.id.et_verify_psw, "654321");
		host.tap("提交");
		assertTrue(host.top() instanceof LoginActivity);

		// The old password must now get the server's refusal text, while the new one returns the
		// same id 10001.
		assertEquals("账号或密码错误", login("13800000001", "123456"));
		assertEquals("10001", login("13800000001", "654321"));
	}

	@Test
	public void changedPasswordNeedsTheOldOne() {
		open("13800000001");
		host.tap("修改登录密码");
		// 111111 is not the account's password, so saving fails with 原密码错误; the second try reuses
		// the new password abcdef already typed.
		type(R.id.et_old_psw, "111111");
		type(R.id.et_new_psw, "abcdef");
		host.tap("保存");
		assertTrue(host.texts().contains("原密码错误"));
		host.tap("我知道了");

		type(R.id.et_old_psw, "123456");
		host.tap("保存");
		assertTrue(host.top() instanceof AccountInfoActivity);
		assertEquals("账号或密码错误", login("13800000001", "123456"));
		assertEquals("10001", login("13800000001", "abcdef"));
	}

	@Test
	public void accountWithoutPasswordSetsOne() {
		// A new QQ user is signed in directly through ThirdLoginRequest. Its token is then copied
		// into AppConfig and the app marked as logged in, so the settings pages below run as that
		// user.
		ResultLoginEntity[] qq = new ResultLoginEntity[1];
		new ThirdLoginRequest().login("1", "qq-open-id", "token", "QQ新用户", new ApiCallback<ResultLoginEntity>() {
			@Override
			public void onComplete(ResultLoginEntity result) {
				qq[0] = result;
			}
		});
		host.settle();
		AppConfig.token = qq[0].token;
		AppConfig.setLogin(app, true);
		host.start(new Intent(app, SettingActivity.class));
		host.tap("账户与安全");
		host.tap("设置登录密码");
		assertTrue(host.top() instanceof SetPswActivity);
		// With no password on the account, the form hides the old-password field, and once a
		// password is saved the security page offers 修改登录密码 instead.
		assertEquals(View.GONE, host.top().findViewById(R.id.et_old_psw).getVisibility());
		type(R.id.et_new_psw, "qq123456");
		host.tap("保存");
		assertTrue(host.texts().contains("修改登录密码"));
	}

	@Test
	public void changedEmailWaitsForItsVerificationMail() {
		AccountInfoActivity page = open("13800000001");
		host.tap("demo@hdb.test");
		type(R.id.et_email, "host@hdb.test");
		host.tap("保存");
		// A mail already bound to another account is refused, and the form stays open for the
		// second try.
		assertTrue(host.texts().contains("该邮箱已绑定其他账号"));
		host.tap("我知道了");

		type(R.id.et_email, "walker@hdb.test");
		host.tap("保存");
		assertTrue(host.top() == page);
		assertEquals("walker@hdb.test", text(R.id.tv_profile_show_email));
		// The new mail is shown at once but with its unverified state visible, and tapping it
		// opens VerifyEmailActivity.
		assertEquals(View.VISIBLE, page.findViewById(R.id.tv_bind_email_state).getVisibility());

		host.tap("walker@hdb.test");
		assertTrue(host.top() instanceof VerifyEmailActivity);
		host.tap("重新发送验证邮件");
		assertEquals("验证邮件已重新发送", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changingThePhoneChecksBothCodes() throws IOException {
		open("13800000001");
		host.tap("13800000001");
		host.tap("更换手机号");
		host.tap("获取验证码");
		String code = StandInServer.shared().sentCode("13800000001");
		// A code different from the one sent is typed: 111111 if the sent code is 000000,
		// otherwise 000000. This makes the wrong-code path certain whatever the server sent.
		type(R.id.et_verify_code, code.equals("000000") ? "111111" : "000000");
		host.tap("提交");
		assertTrue(host.texts().contains("验证码错误"));
		host.tap("我知道了");

		type(R.id.et_verify_code, code);
		host.tap("提交");
		// The old number's code must pass before BindPhoneActivity asks for the new number, which
		// then needs its own code.
		assertTrue(host.top() instanceof BindPhoneActivity);
		type(R.id.et_verify_mobile, "13900000002");
		host.tap("获取验证码");
		type(R.id.et_verify_code, StandInServer.shared().sentCode("13900000002"));
		host.tap("提交");
		assertTrue(host.top() instanceof AccountInfoActivity);
		assertEquals("13900000002", text(R.id.tv_profile_show_phone));
	}

	@Test
	public void unboundPhoneCanBeBoundAgain() throws IOException {
		open("13800000001");
		host.tap("13800000001");
		host.tap("解绑手机号");
		host.tap("获取验证码");
		type(R.id.et_verify_code, StandInServer.shared().sentCode("13800000001"));
		host.tap("提交");
		// With no phone bound, the row shows 去绑定 in place of a number, and tapping it starts the
		// same BindPhoneActivity flow.
		assertEquals("去绑定", text(R.id.tv_profile_show_phone));

		host.tap("去绑定");
		assertTrue(host.top() instanceof BindPhoneActivity);
		type(R.id.et_verify_mobile, "13900000003");
		host.tap("获取验证码");
		type(R.id.et_verify_code, StandInServer.shared().sentCode("13900000003"));
		host.tap("提交");
		assertEquals("13900000003", text(R.id.tv_profile_show_phone));
	}

	private AccountInfoActivity open(String account) {
		TestSteps.signIn(host, account);
		host.start(new Intent(app, SettingActivity.class));
		host.tap("账户与安全");
		return (AccountInfoActivity) host.top();
	}

	/**
	 * Both helpers act on whichever activity is on top of host, so they must follow the tap that
	 * opens the intended page.
	 */
	private void type(int id, String text) {
		((TextView) host.top().findViewById(id)).setText(text);
	}

	private String text(int id) {
		return ((TextView) host.top().findViewById(id)).getText().toString();
	}

	/** The password login: the user id, or the server's refusal. */
	private String login(String account, String pwd) {
		// Either callback fills the one-element array. If neither has run by the time settle
		// returns, the assertNotEquals fails the test.
		String[] answer = new String[1];
		new LoginApi().login(account, pwd, 1, new ApiCallback<ResultLoginEntity>() {
			@Override
			public void onComplete(ResultLoginEntity result) {
				// On success the answer is the user id, on refusal the server's error text, so
				// callers compare both with a single assertEquals.
				answer[0] = result.userId;
			}

			@Override
			public void onDataError(ResultErrorEntity errorEntity) {
				answer[0] = errorEntity.errorContext;
			}
		});
		host.settle();
		assertNotEquals(null, answer[0]);
		return answer[0];
	}
}
