/*
 * Builds LoginActivity with plain Robolectric rather than AppHost and drives the password form
 * directly. A good account must finish the page and leave the login state in AppConfig, in
 * preferences and in a broadcast. A wrong password must show the server's error in a dialog, and
 * bad input must stop at a toast before any request. Server answers come on another thread, so
 * waitFor polls the main looper until a condition holds; it is public and static so LoginHubTest
 * can reuse it.
 */
package com.belnevex.hdb.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.PreferenceUtils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Password login against the stand-in server: the login state is kept and announced, the
 * server's error is shown, and the input checks stop a request with their toast.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	static {
		// The server address must be in the system property before the app uses it, so it is set
		// when the class loads. If the server cannot start, the ExceptionInInitializerError fails
		// every test in the class.
		try {
			System.setProperty("hdb.server", StandInServer.shared().url());
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private LoginActivity activity;

	@Before
	public void openLogin() throws IOException {
		StandInServer.shared().reset();
		// Each test gets a new activity, built after the store reset.
		activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	@Test
	public void goodAccountKeepsLoginAndAnnouncesIt() {
		login("13800000001", "123456");
		waitFor(activity::isFinishing);

		Application app = RuntimeEnvironment.getApplication();
		assertTrue(AppConfig.isLogin());
		assertEquals("10001", AppConfig.getUserId());
		assertFalse(AppConfig.token.isEmpty());
		// The in-memory token must equal the one saved under loginSign, and userName must hold the
		// id 10001, not the typed phone number.
		assertEquals(AppConfig.token, PreferenceUtils.getString(app, "loginSign", ""));
		assertEquals("10001", PreferenceUtils.getString(app, "userName", ""));
		assertTrue(PreferenceUtils.getBoolean(app, "autoLogin", false));
		// Sent broadcasts are matched by action only, from Robolectric's record of the
		// application's broadcast intents.
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.map(Intent::getAction).anyMatch("com.belnevex.hudongba.login.success"::equals));
	}

	@Test
	public void wrongPasswordShowsTheServersError() {
		login("demo@hdb.test", "wrong-pwd");
		// Only a showing dialog that has btn_dialog_findpsw_email_sure ends the wait, so any other
		// latest dialog keeps the loop polling.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_findpsw_email_sure) != null);

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("账号或密码错误", ((TextView) dialog.findViewById(R.id.tv_findpsw_success)).getText().toString());
		assertFalse(AppConfig.isLogin());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void checksStopTheLoginWithTheirToast() {
		login("", "123456");
		assertEquals("请输入邮箱或手机号", ShadowToast.getTextOfLatestToast());

		login("user@hdb", "123456");
		assertEquals("请输入正确的邮箱或手机号", ShadowToast.getTextOfLatestToast());
		// No dialog at all means neither bad input reached the server.
		assertNull(ShadowDialog.getLatestDialog());
	}

	private void login(String account, String pwd) {
		// 两次点击间隔不足 500 毫秒会被当作重复点击（按系统时间）
		try {
			// One millisecond past the window, so a second login call in the same test is not
			// dropped as a repeat.
			Thread.sleep(501);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		((EditText) activity.findViewById(R.id.et_login_enter_email)).setText(account);
		((EditText) activity.findViewById(R.id.et_login_email_psw)).setText(pwd);
		activity.findViewById(R.id.btn_login_login).performClick();
	}

	/** Runs the main looper until the condition holds (answers come from the server's thread). */
	public static void waitFor(BooleanSupplier condition) {
		// The deadline is ten seconds of real time (10_000_000_000 ns); after that the final
		// assert reports the condition as unmet.
		long end = System.nanoTime() + 10_000_000_000L;
		while (!condition.getAsBoolean() && System.nanoTime() < end) {
			// Idling runs the callbacks already posted to the main looper, and the 10 ms sleep
			// gives the server's thread time to post more.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue("condition not met in time", condition.getAsBoolean());
	}
}
