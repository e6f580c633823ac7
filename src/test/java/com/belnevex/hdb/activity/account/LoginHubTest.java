/*
 * Builds the login hub and the one-key page with plain Robolectric. Without WeChat or a SIM card,
 * the hub must open its pager on the second page, whose password button forwards the fromWhere
 * extra unchanged to LoginActivity. A OneKeyLoginActivity started with type 2 must finish after
 * signing a new QQ user in, with waitFor polling for the answer from the server's thread.
 */
package com.belnevex.hdb.activity.account;

import static com.belnevex.hdb.activity.account.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.AppConfig;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The login hub without WeChat and SIM card opens on the account page, which leads to the
 * password login; a QQ login chosen on the one-key page signs a new QQ user in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginHubTest {

	static {
		// Setting the address when the class loads puts it in place before any activity in these
		// tests is built.
		try {
			System.setProperty("hdb.server", StandInServer.shared().url());
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Test
	public void hubOpensOnAccountPageLeadingToPasswordLogin() {
		Intent start = new Intent().putExtra("fromWhere", "TabMePush#5#abc");
		LoginByWechatActivity hub = Robolectric.buildActivity(LoginByWechatActivity.class, start).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		// Index 1 is the account page, so the pager must not stay on its first page.
		assertEquals(1, hub.viewPager.getCurrentItem());
		hub.findViewById(R.id.btn_login_by_pwd).performClick();
		Intent next = shadowOf(hub).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("TabMePush#5#abc", next.getStringExtra("fromWhere"));
	}

	@Test
	public void qqLoginSignsInANewQqUser() throws IOException {
		StandInServer.shared().reset();
		Intent start = new Intent().putExtra("type", "2");
		OneKeyLoginActivity page = Robolectric.buildActivity(OneKeyLoginActivity.class, start).setup().get();
		waitFor(page::isFinishing);

		assertTrue(AppConfig.isLogin());
		// After the reset, the new QQ user is expected to get id 10004.
		assertEquals("10004", AppConfig.getUserId());
	}
}
