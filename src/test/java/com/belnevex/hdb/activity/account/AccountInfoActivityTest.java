/*
 * Opens the account and security page from SettingActivity for a signed-in demo user. It checks
 * the phone, mail and password rows and the linked Weibo and QQ logins. It also checks unbinding
 * Weibo, binding QQ, the phone popup's unbind and change actions, cancelling the account, and rows
 * that do nothing when the account failed to load. The StandInServer store is reset before each
 * test, so an unbind or a cancelled account in one test does not reach the next. open signs in
 * through TestSteps and reaches the page by tapping, as a user would.
 */
package com.belnevex.hdb.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.api.service.LoginApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultLoginEntity;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.activity.TabNewHomeActivity;
import com.belnevex.hdb.activity.mine.SettingActivity;
import com.belnevex.hdb.utils.AppConfig;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Account and security, from the settings, against the stand-in server: the account and its
 * links, unbinding and binding a login, the phone actions and cancelling the account.
 */
@RunWith(AppTestRunner.class)
public class AccountInfoActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Before
	public void resetStore() throws IOException {
		StandInServer.shared().reset();
	}

	@Test
	public void pageShowsTheAccountUnbindsWeiboAndBindsQq() {
		AccountInfoActivity page = open("13800000001");
		assertEquals("13800000001", text(page, R.id.tv_profile_show_phone));
		assertEquals("demo@hdb.test", text(page, R.id.tv_profile_show_email));
		assertEquals("修改登录密码", text(page, R.id.tv_profile_reset_psw));
		assertEquals("周末玩家的微博", text(page, R.id.tv_associated_weibo));
		assertEquals("未关联", text(page, R.id.tv_associated_qq));

		// Unbinding asks first, so the row only reads 未关联 after 确定 is tapped.
		host.tap("微博");
		host.tap("确定");
		assertEquals("未关联", text(page, R.id.tv_associated_weibo));

		host.tap("QQ");
		assertEquals("QQ用户", text(page, R.id.tv_associated_qq));
	}

	@Test
	public void unbindingThePhoneNeedsALinkedLoginAndChangingItAsksForACode() {
		// This account is expected to have no WeChat, QQ or Weibo link, so unbinding its phone is
		// refused with the message checked below.
		open("13800000003");
		host.tap("手机号");
		// The phone row opens a PopupWindow, not a page, so its buttons are reached through
		// Robolectric's latest popup window and clicked directly.
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.btn_unbind).performClick();
		host.settle();
		assertTrue(host.texts().contains("请先关联绑定微信、QQ或微博任意账号后，在进行解绑"));
		host.tap("我知道了");

		host.tap("手机号");
		// The second tap shows a new popup, so getLatestPopupWindow is read again instead of
		// reusing popup.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_back_sure).performClick();
		host.settle();
		assertTrue(host.top() instanceof LoginAccountCheckActivity);
		// The check page opened by the change action must already hold the current number.
		assertEquals("13800000003", ((TextView) host.top().findViewById(R.id.et_verify_mobile)).getText().toString());
	}

	@Test
	public void cancellingTheAccountSignsOut() {
		open("13800000001");
		host.tap("注销账户");
		host.tap("确定");
		assertFalse(AppConfig.isLogin());
		assertTrue(host.top() instanceof TabNewHomeActivity);
		// the server no longer knows the account
		ResultErrorEntity[] error = new ResultErrorEntity[1];
		// The one-element array carries the error out of the anonymous callback. Logging in with
		// the old password after settle shows the account is gone on the server, not just signed
		// out locally.
		new LoginApi().login("13800000001", "123456", 1, new ApiCallback<ResultLoginEntity>() {
			@Override
			public void onDataError(ResultErrorEntity errorEntity) {
				error[0] = errorEntity;
			}
		});
		host.settle();
		assertEquals("账号或密码错误", error[0].errorContext);
	}

	@Test
	public void emailAndPasswordRowsWaitForAnAccountThatDidNotLoad() {
		TestSteps.signIn(host, "13800000001");
		host.start(new Intent(app, SettingActivity.class));
		// Only the tap that opens the page runs with the server down, so the page never gets its
		// account while the later taps meet a working server.
		TestSteps.deadServer(() -> host.tap("账户与安全"));
		AccountInfoActivity page = (AccountInfoActivity) host.top();
		host.tap("邮箱");
		page.findViewById(R.id.layout_profile_reset_psw).performClick();
		host.settle();
		// While the account is missing, neither the mail row nor the password row may open a page,
		// so the same page object must still be on top.
		assertTrue(host.top() == page);
	}

	private AccountInfoActivity open(String account) {
		TestSteps.signIn(host, account);
		host.start(new Intent(app, SettingActivity.class));
		host.tap("账户与安全");
		return (AccountInfoActivity) host.top();
	}

	private static String text(AccountInfoActivity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}
}
