/*
 * Covers buying SMS packages, the older marketing page and a send record for the organizer
 * account. The @Before resets the StandInServer store and signs in. The @After puts CertPayHelper
 * back to answering unpaid, because answerPaid is static state, and the paid answer set by
 * aPaidPurchaseReturnsToTheBalancePage would otherwise carry into later tests. openBalance reaches
 * MineSMSPackageActivity from the Me tab's SMS count row, and price reads the total shown on the
 * buy page.
 */
package com.belnevex.hdb.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.activity.TabMainActivity;
import com.belnevex.hdb.utils.pay.CertPayHelper;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import app.api.service.result.entity.MsgSendRecordEntity;
import server.StandInServer;

/**
 * The SMS balance page from the Me tab, buying an SMS package, the old marketing page and a
 * send record, as the organizer (balance 120).
 */
@RunWith(AppTestRunner.class)
public class SmsPackageTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Before
	public void signIn() throws IOException {
		StandInServer.shared().reset();
		TestSteps.signIn(host, "13800000002");
	}

	@After
	public void unpaid() {
		CertPayHelper.answerPaid(false);
	}

	@Test
	public void buyingAPackageAnswersUnpaidAndTheBalanceStays() {
		MineSMSPackageActivity balance = openBalance();
		assertTrue(host.texts().containsAll(java.util.Arrays.asList("120", "其中包含20条限时短信", "购买短信包", "+100")));
		host.tap("购买短信包");
		BuySMSPackageNewActivity buy = (BuySMSPackageNewActivity) host.top();
		// 500 is preselected: 500 × 0.05 at 92%
		assertEquals("500", buy.selectedLevel);
		// 500 × 0.05 = 25, and 92% of 25 is 23, shown as ￥23.
		assertEquals("￥23", price(buy));

		// Payment answers unpaid by default, so nothing is bought and the balance still reads 120
		// after going back.
		host.tap("确认支付");
		assertTrue(host.texts().contains("支付未完成，短信包未购买"));
		host.tap("我知道了");
		buy.finish();
		host.settle();
		assertEquals(balance, host.top());
		assertTrue(host.texts().contains("120"));
	}

	@Test
	public void customCountsAreClampedAndPricedByTheirLevel() {
		openBalance();
		host.tap("购买短信包");
		BuySMSPackageNewActivity buy = (BuySMSPackageNewActivity) host.top();
		// A typed count selects the level it matches. 1000 × 0.05 = 50, and ￥45 is 90% of that.
		// The preset at index 1 is not marked selected.
		buy.countEdit.setText("1000");
		assertEquals("1000", buy.selectedLevel);
		assertEquals("￥45", price(buy));
		assertTrue(!buy.packageList.get(1).isSelect);

		// Counts above 99999 are cut down to 99999 in the field itself.
		buy.countEdit.setText("120000");
		assertEquals("99999", buy.countEdit.getText().toString());
		assertEquals("99999", buy.selectedLevel);

		// A count below 100 is accepted while typing and refused only when payment is confirmed.
		buy.countEdit.setText("50");
		host.tap("确认支付");
		assertTrue(host.texts().contains("最少购买100条短信"));
	}

	@Test
	public void aPaidPurchaseReturnsToTheBalancePage() {
		// With a paid answer, the 确定 of the success dialog returns to the balance page.
		CertPayHelper.answerPaid(true);
		openBalance();
		host.tap("购买短信包");
		host.tap("确认支付");
		host.tap("确定");
		assertTrue(host.top() instanceof MineSMSPackageActivity);
	}

	@Test
	public void oldMarketingPageSendsToAllSignUps() {
		host.start(new Intent(app, SmsMarketingActivity.class));
		// The old page shows the balance twice, as 120条 and 【120】.
		assertTrue(host.texts().containsAll(java.util.Arrays.asList("120条", "【120】", "其中包含20条限时短信 >")));
		host.tap("发送");
		assertTrue(host.texts().contains("请输入短信内容"));
		host.tap("我知道了");
		((TextView) host.top().findViewById(R.id.et_sms_content)).setText("本周活动提醒");
		// Sending to the sign-ups costs 2 messages, which takes both balance texts to 118.
		host.tap("发送");
		assertTrue(host.texts().containsAll(java.util.Arrays.asList("118条", "【118】")));
	}

	@Test
	public void sendRecordListsItsRecipients() {
		// The record holds no recipients, so the names shown must be looked up by its id; state 1
		// is shown as 发送成功.
		MsgSendRecordEntity record = new MsgSendRecordEntity();
		record.id = "70001";
		record.state = "1";
		record.title = "群发短信";
		record.content = "香山周末徒步明早9点东门集合";
		host.start(new Intent(app, MsgRecordDetailsActivity.class).putExtra("entity", record));
		assertTrue(host.texts().containsAll(java.util.Arrays.asList("发送成功", "周末玩家(138****0001)、沪上生活(138****0003)")));
	}

	private MineSMSPackageActivity openBalance() {
		host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "mine_tab"))
				.findViewById(R.id.layout_sms_number).performClick();
		host.settle();
		return (MineSMSPackageActivity) host.top();
	}

	private static String price(BuySMSPackageNewActivity buy) {
		return ((TextView) buy.findViewById(R.id.tv_price)).getText().toString();
	}
}
