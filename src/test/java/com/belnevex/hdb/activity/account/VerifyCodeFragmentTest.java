/*
 * Exercises the verification-code button on two screens after StandInServer is reset and an
 * account is signed in. One test sends a code from LoginAccountCheckActivity and follows the
 * count-down on the button by advancing Robolectric's main looper clock. The other asks for a code
 * on BindPhoneActivity for a number the server holds for a different account, and expects the
 * refusal to be shown with the button left usable.
 */
package com.belnevex.hdb.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Verification codes through VerifyCodeFragment, SendCodeCallback and VerifyCodeRequest against
 * the stand-in server: a sent code starts the count-down; the server's refusal is shown.
 */
@RunWith(AppTestRunner.class)
public class VerifyCodeFragmentTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	/**
	 * Each test starts from the reset server with 13800000001 signed in, so the second test's
	 * number belongs to a different account.
	 */
	@Before
	public void signIn() throws IOException {
		StandInServer.shared().reset();
		TestSteps.signIn(host, "13800000001");
	}

	@Test
	public void sentCodeStartsTheCountDown() {
		// The screen is opened with the signed-in account's own number and type "5", the case in
		// which a code is sent.
		host.start(new Intent(app, LoginAccountCheckActivity.class).putExtra("mobile", "13800000001").putExtra("type", "5"));
		host.tap("获取验证码");
		assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
		TextView button = host.top().findViewById(R.id.btn_get_verify);
		// Right after sending, the button is disabled and shows the full 60 seconds.
		assertFalse(button.isEnabled());
		assertEquals("60秒后重新获取", button.getText().toString());

		// Advancing the main looper's clock by one second moves the label from 60 to 59, so the
		// count-down ticks once per second on the main thread.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59秒后重新获取", button.getText().toString());
	}

	@Test
	public void numberOfAnotherAccountIsRefused() {
		// Type "6" opens the binding case, in which the number typed next, 13800000002, belongs to
		// another account.
		host.start(new Intent(app, BindPhoneActivity.class).putExtra("type", "6"));
		((EditText) host.top().findViewById(R.id.et_verify_mobile)).setText("13800000002");
		host.tap("获取验证码");
		assertTrue(host.texts().contains("该手机号已绑定其他账号"));
		// After the refusal the button stays enabled, so no count-down was started.
		assertTrue(host.top().findViewById(R.id.btn_get_verify).isEnabled());
	}
}
