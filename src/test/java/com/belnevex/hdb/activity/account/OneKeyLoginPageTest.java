/*
 * A SIM card is given to the device by setting the shanyan.sim system property before the login
 * hub starts. The hub then shows the SDK's one-key page with the masked number. The property is
 * cleared after every test, so later tests see a device without a card. The agreement box is found
 * by a search of the page's view tree that takes the first CheckBox it meets.
 */
package com.belnevex.hdb.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.utils.AppConfig;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * One-key login on a device with a SIM card: the login hub opens the SDK's authorization page,
 * whose login button needs the agreement box and then signs the card's number in.
 */
@RunWith(AppTestRunner.class)
public class OneKeyLoginPageTest {

	private final AppHost host = new AppHost();

	@After
	public void removeSim() {
		System.clearProperty("shanyan.sim");
	}

	@Test
	public void loginButtonNeedsTheAgreementThenSignsTheNumberIn() throws IOException {
		StandInServer.shared().reset();
		TestSteps.signOut();
		System.setProperty("shanyan.sim", "13800000001");
		host.start(new Intent(RuntimeEnvironment.getApplication(), LoginByWechatActivity.class));
		assertTrue(host.top() instanceof ShanYanOneKeyActivity);
		assertTrue(host.texts().contains("138****0001"));

		CheckBox agreement = checkBox(host.top().getWindow().getDecorView());
		// The first click leaves the box unchecked, since the login is then refused with 请勾选协议, so
		// the box must start out checked.
		agreement.performClick();
		host.tap("本机号码一键登录/注册");
		assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
		assertFalse(AppConfig.isLogin());

		// The second click checks it again, and the same tap now signs 13800000001 in as user
		// 10001 and leaves the SDK page.
		agreement.performClick();
		host.tap("本机号码一键登录/注册");
		assertTrue(AppConfig.isLogin());
		assertEquals("10001", AppConfig.getUserId());
		assertFalse(host.top() instanceof ShanYanOneKeyActivity);
	}

	private static CheckBox checkBox(View view) {
		// The search is depth-first in child order and returns the first CheckBox found. With none
		// in the tree it returns null, and the click in the test then fails with a
		// NullPointerException.
		if (view instanceof CheckBox) {
			return (CheckBox) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			CheckBox found = checkBox(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
