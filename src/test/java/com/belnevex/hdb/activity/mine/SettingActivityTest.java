/*
 * Checks the settings page reached through the Me tab's settings icon: clearing the cache, the
 * version check and logout. Each test resets the StandInServer store, builds the Me tab with
 * openMe and then opens settings with openSettings. Clicks made with performClick rather than
 * host.tap are followed by host.settle before anything is read. Only the logout test signs in; the
 * other two run signed out.
 */
package com.belnevex.hdb.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.TabMainActivity;
import com.belnevex.hdb.activity.TabMeActivity;
import com.belnevex.hdb.utils.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Settings, opened from the Me tab, against the stand-in server.
 */
@RunWith(AppTestRunner.class)
public class SettingActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Before
	public void resetStore() throws IOException {
		// No sign-in here, so the cache and version tests run as a signed-out user.
		StandInServer.shared().reset();
	}

	@Test
	public void clearCacheEmptiesTheCacheDirectory() throws IOException {
		// A 300 KB file gives a known size: 300 × 1024 = 307200 bytes, which is about 0.293 MB and
		// shows to two decimals as 0.29M. This holds only if nothing else sits in the cache
		// directory.
		File cached = new File(app.getCacheDir(), "image_cache");
		try (FileOutputStream out = new FileOutputStream(cached)) {
			out.write(new byte[300 * 1024]);
		}
		SettingActivity settings = openSettings(openMe());
		assertEquals("0.29M", settings.cacheSizeText.getText().toString());

		// performClick bypasses host.tap, so settle must run to let the clearing and the size
		// refresh finish.
		settings.findViewById(R.id.layout_clear_cache).performClick();
		host.settle();
		assertFalse(cached.exists());
		assertEquals("0.00M", settings.cacheSizeText.getText().toString());
		assertTrue(host.texts().contains("清理完成"));
	}

	@Test
	public void newerVersionShowsTheUpdatePrompt() {
		SettingActivity settings = openSettings(openMe());
		settings.findViewById(R.id.layout_check_version).performClick();
		host.settle();
		// The server's version reply sets AppConfig.supportApiCode, and the prompt text shows that
		// same 1.1.
		assertEquals("1.1", AppConfig.supportApiCode);
		assertTrue(host.texts().contains("发现新版本 1.1"));
		assertTrue(host.texts().contains("立即更新"));
	}

	@Test
	public void logoutReturnsTheMeTabToLoggedOut() {
		// Sign in before openMe so the Me tab is built logged in.
		TestSteps.signIn(host, "13800000001");
		TabMeActivity me = openMe();
		assertFalse(host.texts().contains("未登录"));
		SettingActivity settings = openSettings(me);
		assertTrue(host.texts().contains("退出登录"));

		host.tap("退出登录");
		// Logout empties the token and user id, shows a toast and hides its own button, while the
		// settings page stays open.
		assertFalse(AppConfig.isLogin());
		assertEquals("", AppConfig.token);
		assertEquals("", AppConfig.getUserId());
		assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, settings.findViewById(R.id.btn_logout).getVisibility());

		// Finishing settings returns to the same Me tab, which must now show itself as logged out.
		settings.finish();
		host.settle();
		assertTrue(host.top() instanceof TabMeActivity);
		assertTrue(host.texts().contains("未登录"));
	}

	private TabMeActivity openMe() {
		// The cast relies on host.start returning the Me tab's activity when the tab extra is
		// mine_tab.
		return (TabMeActivity) host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "mine_tab"));
	}

	/** The Me tab's settings icon opens the settings. */
	private SettingActivity openSettings(TabMeActivity me) {
		me.findViewById(R.id.iv_partner_setting).performClick();
		host.settle();
		return (SettingActivity) host.top();
	}
}
