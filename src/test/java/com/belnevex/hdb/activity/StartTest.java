/*
 * Launches SplashActivity through the agreement dialog to the tab screens, and GeTuiClickActivity
 * with a push payload, checking which activity is on top after each.
 */
package com.belnevex.hdb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launcher, agreement, the tab screens and switching between them, a push click.
 */
@RunWith(AppTestRunner.class)
public class StartTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void launcherShowsAgreementThenTheTabs() {
		AppHost host = new AppHost();
		host.start(new Intent(app, SplashActivity.class));
		// The agreement title is the first text on screen, so the dialog shows before any tab.
		assertEquals("用户协议更新提示", host.texts().get(0));

		host.tap("同意");
		assertTrue(PreferenceUtils.getBoolean(app, PreferenceUtils.KEY_AGREEMENT_ACCEPTED, false));
		Activity home = host.top();
		assertEquals(TabNewHomeActivity.class, home.getClass());
		assertTrue(host.texts().containsAll(java.util.Arrays.asList("首页", "发现", "行程", "我的")));

		host.tap("我的");
		assertEquals(TabMeActivity.class, host.top().getClass());
		host.tap("首页");
		// Going back to 首页 brings back the same home instance rather than a new one.
		assertEquals(home, host.top());

		// The first back press leaves home running. Only the second one finishes it.
		host.top().onBackPressed();
		host.settle();
		assertFalse(home.isFinishing());
		host.top().onBackPressed();
		host.settle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void pushClickOpensTheTabItNames() {
		// The agreement dialog is turned off so the push click goes straight to a tab. With
		// pushType "12", the test expects TabTourActivity.
		PreferenceUtils.putBoolean(app, PreferenceUtils.KEY_SHOW_AGREEMENT_DIALOG, false);
		AppHost host = new AppHost();
		host.start(new Intent(app, GeTuiClickActivity.class).putExtra("parm1",
				"{\"pushType\":\"12\",\"title\":\"行程提醒\",\"data\":\"1\",\"content\":\"明天有活动\"}"));
		assertEquals(TabTourActivity.class, host.top().getClass());
	}
}
