/*
 * Tests ScanLoginActivity, started directly with a weblogin code in its content extra after
 * signing in against a freshly reset server. Each test answers a code once, by confirming or by
 * pressing back, then opens the same code again and confirms. That second confirm must show the
 * expired-code text, proving either answer uses the code up.
 */
package com.belnevex.hdb.activity.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.TestSteps;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Logging in to the web version by QR code against the stand-in server: confirm signs the
 * waiting web login in, cancel (here by back) turns it down; either way the code is used up.
 */
@RunWith(AppTestRunner.class)
public class ScanLoginActivityTest {

	private final AppHost host = new AppHost();

	@Before
	public void signIn() throws IOException {
		// The reset makes both seeded codes wait again, so each test's first answer is that code's
		// first.
		StandInServer.shared().reset();
		TestSteps.signIn(host, "13800000001");
	}

	@Test
	public void confirmSignsTheWebPageIn() {
		Activity page = open("weblogin:7f3a2c91");
		host.tap("确认登录");
		assertTrue(page.isFinishing());
		assertEquals("网页版已登录", ShadowToast.getTextOfLatestToast());

		open("weblogin:7f3a2c91");
		host.tap("确认登录");
		assertTrue(host.texts().contains("二维码已失效，请刷新网页后重新扫码"));
	}

	@Test
	public void backTurnsTheWebLoginDown() {
		Activity page = open("weblogin:0b8d4e6a");
		// Back is pressed on the held activity itself; settle runs the pending work so the page
		// has finished before the code is tried again.
		page.onBackPressed();
		host.settle();
		assertTrue(page.isFinishing());

		open("weblogin:0b8d4e6a");
		host.tap("确认登录");
		assertTrue(host.texts().contains("二维码已失效，请刷新网页后重新扫码"));
	}

	/**
	 * Returns the started page so a test can check later that it is finishing.
	 */
	private Activity open(String content) {
		return host.start(new Intent(RuntimeEnvironment.getApplication(), ScanLoginActivity.class)
				.putExtra("content", content));
	}
}
