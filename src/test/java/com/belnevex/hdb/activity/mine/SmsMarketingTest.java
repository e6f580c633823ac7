/*
 * Tests the SMS marketing screens against a StandInServer that is reset and signed into as
 * 13800000002 before each test. Most tests reach SmsMarketingNewActivity through the Me tab,
 * others start an activity directly, and all then drive the screen by tapping visible texts. They
 * check the shown balance, a group message to a party's two sign-ups and its cost, turning an
 * automatic notice on with and without balance, and picking a template by audit type. Because the
 * server is reset each time, the balance always starts at 120 and a 118 seen later comes only from
 * that test's own send.
 */
package com.belnevex.hdb.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.activity.TabMainActivity;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * SMS marketing from the Me tab, signed in as the organizer (balance 120, 20 of them timed;
 * party 香山周末徒步 has two sign-ups).
 */
@RunWith(AppTestRunner.class)
public class SmsMarketingTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Before
	public void signIn() throws IOException {
		StandInServer.shared().reset();
		TestSteps.signIn(host, "13800000002");
	}

	@Test
	public void marketingShowsTheBalanceAndTheAutoNotices() {
		SmsMarketingNewActivity marketing = openMarketing();
		assertEquals("120", marketing.totalSmsText.getText().toString());
		// The count checked here, 100, is the 120 shown less the 20 timed messages named on the
		// next line.
		assertEquals(100, marketing.smsCount);
		assertTrue(host.texts().contains("其中包含20条限时短信 >"));
		assertEquals("1", marketing.settingList.get(0).is_open);
		assertTrue(host.texts().contains("近30天发送人数:12"));
	}

	@Test
	public void messageToTwoContactsIsSentAndTheBalanceDrops() {
		SmsMarketingNewActivity marketing = openMarketing();
		host.tap("群发短信");
		host.tap("下一步");
		assertTrue(host.texts().contains("请选择收件人"));
		host.tap("我知道了");
		// Ticking the party picks both of its sign-ups, which the writer then reports as two
		// people with two valid numbers.
		host.tap("香山周末徒步");
		host.tap("下一步");
		MsgWriteActivity writer = (MsgWriteActivity) host.top();
		assertTrue(host.texts().contains("已选2人/有效手机号2个"));

		// An empty text must be refused with a prompt before anything is sent.
		writer.contentEdit.setText("");
		host.tap("发送");
		assertTrue(host.texts().contains("请输入短信内容"));
		host.tap("我知道了");

		writer.contentEdit.setText("明早9点香山东门集合");
		host.tap("发送");
		// Two recipients at one message each cost 2 messages, so the balance drops from 120 to
		// 118.
		assertTrue(host.texts().contains("短信已发送\n共2人，使用2条短信"));
		host.tap("我知道了");
		assertEquals(marketing, host.top());
		assertEquals("118", marketing.totalSmsText.getText().toString());

		host.tap("其中包含20条限时短信 >");
		assertTrue(host.top() instanceof MineSMSPackageActivity);
		// The package page lists the same send as a -2 entry with the new balance.
		assertTrue(host.texts().containsAll(java.util.Arrays.asList("118", "群发短信", "-2", "已发送")));
	}

	@Test
	public void openingANoticeBelow500AsksFirstAndSaves() {
		SmsMarketingNewActivity marketing = openMarketing();
		marketing.settingAdapter.notifyDataSetChanged();
		// The first notice is already open, so this tap reaches the second notice and, with 120
		// under 500, only raises the warning.
		host.tap("开启");
		assertTrue(host.texts().contains("短信余额不足500条，开启后请留意短信余额，避免影响活动报名"));
		// The warning dialog's own 开启 confirms, and only then is the notice saved as open.
		host.tap("开启");
		assertEquals("1", marketing.settingList.get(1).is_open);
		assertTrue(host.texts().contains("已开启，符合条件时将自动发送短信"));
	}

	@Test
	public void withoutBalanceANoticeIsNotOpened() {
		// The second sign-in is an account with a zero balance.
		TestSteps.signIn(host, "13800000003");
		SmsMarketingNewActivity marketing = (SmsMarketingNewActivity) host.start(new Intent(app, SmsMarketingNewActivity.class));
		assertEquals("0", marketing.totalSmsText.getText().toString());
		host.tap("报名成功通知");
		host.tap("开启");
		assertEquals("0", marketing.settingList.get(0).is_open);
		assertFalse(host.texts().contains("已开启，符合条件时将自动发送短信"));
		assertEquals("短信余额不足，未能开启", ShadowToast.getTextOfLatestToast());
		// the server kept it closed
		marketing.finish();
		host.settle();
		// A fresh page reloads the notices from the server, so a still-closed first notice shows
		// the refusal was not saved.
		marketing = (SmsMarketingNewActivity) host.start(new Intent(app, SmsMarketingNewActivity.class));
		assertEquals("0", marketing.settingList.get(0).is_open);
		// the older page says the same
		SmsMarketingActivity older = (SmsMarketingActivity) host.start(new Intent(app, SmsMarketingActivity.class));
		host.tap("开启");
		host.tap("开启");
		assertEquals("0", older.notificationList.get(0).is_open);
		assertEquals("短信余额不足，未能开启", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aTemplateOfTheAuditTypeIsChosen() {
		// Type "6" with auditType "2" narrows the list to a single template.
		SelectTemplateActivity select = (SelectTemplateActivity) host.start(new Intent(app, SelectTemplateActivity.class)
				.putExtra("type", "6").putExtra("auditType", "2"));
		assertEquals(1, select.templateList.size());
		// Confirming before a pick must only prompt and keep the page open.
		host.tap("确定");
		assertTrue(host.texts().contains("请选择短信模板"));
		host.tap("我知道了");
		host.tap("很抱歉，您报名的{活动名称}未通过审核。");
		host.tap("确定");
		assertTrue(select.isFinishing());
		assertEquals("t4", org.robolectric.Shadows.shadowOf(select).getResultIntent().getStringExtra("templateId"));
	}

	private SmsMarketingNewActivity openMarketing() {
		host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "mine_tab"));
		host.tap("短信营销");
		return (SmsMarketingNewActivity) host.top();
	}
}
