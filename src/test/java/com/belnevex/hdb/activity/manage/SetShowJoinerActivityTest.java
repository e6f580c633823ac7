/*
 * Checks that turning off the show-joiners switch on SetShowJoinerActivity both reports the change
 * back to its caller and is stored on the server. The test opens LiveManagerActivity for talk
 * 30003, taps into the setting, flips the switch and reads the result code and extra through
 * Robolectric's shadow. It then closes and reopens the setting, so the switch state it checks last
 * must come from a fresh load.
 */
package com.belnevex.hdb.activity.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Switch;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

/**
 * The voice-live talk's 设置 (whether its sign-ups are public), from its manage page.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SetShowJoinerActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Test
	public void hidingTheSignUpsIsReturnedAndShownWhenTheSettingOpensAgain() throws Exception {
		StandInServer.shared().reset();
		TestSteps.signIn(host, "13800000002");
		host.start(new Intent(app, LiveManagerActivity.class).putExtra("id", "30003").putExtra("infoType", "party")
				.putExtra("pageTitle", "Live管理").putExtra("fromWhere", "tabMe"));
		host.tap("设置");
		Activity setting = host.top();
		assertTrue(setting instanceof SetShowJoinerActivity);
		Switch showJoiner = setting.findViewById(R.id.switch_show_joiner);
		assertTrue(showJoiner.isChecked());
		showJoiner.performClick();
		host.settle();
		// 12345 and isHideJoin "1" are already set as the activity's result right after the click,
		// before the activity is finished.
		assertEquals(12345, shadowOf(setting).getResultCode());
		assertEquals("1", shadowOf(setting).getResultIntent().getStringExtra("isHideJoin"));

		// Finishing and tapping 设置 again builds a new activity, so an unchecked switch there can
		// only come from the saved setting.
		setting.finish();
		host.settle();
		host.tap("设置");
		assertFalse(((Switch) host.top().findViewById(R.id.switch_show_joiner)).isChecked());
	}
}
