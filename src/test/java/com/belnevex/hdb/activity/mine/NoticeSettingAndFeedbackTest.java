/*
 * Drives two screens through AppHost, after each test resets the StandInServer store and signs in
 * account 13800000002: switching off a notice on SmsMarketingActivity, and keeping the feedback
 * draft on FeedBackActivity. Tests tap visible text and read toasts through ShadowToast, so every
 * assertion depends on the exact UI strings.
 */
package com.belnevex.hdb.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.view.AlertDialogActivtiy;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * One auto notice's setting from the older SMS marketing page, and the feedback page from the
 * upgrade prompt with its draft, against the stand-in server.
 */
@RunWith(AppTestRunner.class)
public class NoticeSettingAndFeedbackTest {

	/**
	 * Each test instance gets its own AppHost; the Application is the one Robolectric builds for
	 * the run.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Before
	public void signIn() throws IOException {
		// The reset comes before the sign-in, so a notice setting or feedback saved by one test
		// never reaches the next, and the sign-in runs against the clean store.
		StandInServer.shared().reset();
		TestSteps.signIn(host, "13800000002");
	}

	@Test
	public void noticeSwitchedOffIsSavedAndTheMarketingPageRefreshes() {
		SmsMarketingActivity marketing = (SmsMarketingActivity) host.start(new Intent(app, SmsMarketingActivity.class));
		// The first notice starts open in the reset data, so switching it off below is a real
		// change.
		assertEquals("1", marketing.notificationList.get(0).is_open);
		host.tap("报名成功通知");
		assertTrue(host.top() instanceof NotificationSettingActivity);
		CheckBox open = host.top().findViewById(R.id.cb_notification_open);
		assertTrue(open.isChecked());
		assertTrue(host.texts().contains("近30天发送人数:12"));
		// Tapping the label flips the checkbox and saves at once; the toast is checked first to
		// show the save finished before the state is read.
		host.tap("开启此项自动通知");
		assertEquals("设置已保存", ShadowToast.getTextOfLatestToast());
		assertFalse(open.isChecked());

		// Going back must bring the same marketing instance to the top with its list reloaded, so
		// entry 0 now reads 0 rather than the stale 1.
		host.tap("返回");
		assertTrue(host.top() == marketing);
		assertEquals("0", marketing.notificationList.get(0).is_open);
	}

	@Test
	public void feedbackKeepsItsDraftUntilSent() {
		host.start(new Intent(app, AlertDialogActivtiy.class));
		host.tap("不喜欢");
		host.tap("写反馈");
		assertTrue(host.top() instanceof FeedBackActivity);
		// An empty submit is refused with a toast and the page stays open.
		host.tap("提交");
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		((TextView) host.top().findViewById(R.id.et_feedback)).setText("报名页希望能显示剩余名额");
		// Leaving with unsent text keeps it as a draft, which a fresh FeedBackActivity must show
		// again below.
		host.tap("返回");

		host.start(new Intent(app, FeedBackActivity.class));
		assertEquals("报名页希望能显示剩余名额", feedback());
		// A successful submit clears the draft, so the next fresh page opens empty.
		host.tap("提交");
		assertEquals("感谢你的反馈", ShadowToast.getTextOfLatestToast());
		host.start(new Intent(app, FeedBackActivity.class));
		assertEquals("", feedback());
	}

	/**
	 * Reads the field from whatever activity is on top, so it is only valid while FeedBackActivity
	 * is the top.
	 */
	private String feedback() {
		return ((TextView) host.top().findViewById(R.id.et_feedback)).getText().toString();
	}
}
