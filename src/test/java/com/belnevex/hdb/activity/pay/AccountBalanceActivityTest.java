/*
 * A single test walks through the withdrawal account flow. It resets the StandInServer store,
 * signs in the organizer and starts AccountBalanceActivity directly. Tapping the bank card line
 * opens a list of banks whose first row leads to AuthBindAlipayActivity with 支付宝 filled in.
 * Submitting an account there returns to the balance page, which must then list both accounts in
 * one text.
 */
package com.belnevex.hdb.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.activity.account.AuthBindAlipayActivity;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The withdrawal account (no line of the app starts the balance page; the manifest does): the
 * host's bank card, the banks to choose, and an Alipay account bound through the account form.
 */
@RunWith(AppTestRunner.class)
public class AccountBalanceActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Test
	public void aChosenBankOpensTheAccountFormAndTheBoundAccountIsShown() throws IOException {
		StandInServer.shared().reset();
		TestSteps.signIn(host, "13800000002");
		host.start(new Intent(app, AccountBalanceActivity.class));
		assertTrue(host.texts().contains("工商银行 **** 1234"));

		host.tap("工商银行 **** 1234");
		ListView banks = host.top().findViewById(R.id.lv_bank);
		// Three banks are offered. The item click is made by hand on a view built from the
		// adapter, so settle is needed before the top is read.
		assertEquals(3, banks.getCount());
		// 支付宝 is the first
		banks.performItemClick(banks.getAdapter().getView(0, null, banks), 0, 0);
		host.settle();
		assertTrue(host.top() instanceof AuthBindAlipayActivity);
		assertEquals("支付宝", ((TextView) host.top().findViewById(R.id.et_alipay_type)).getText().toString());

		((EditText) host.top().findViewById(R.id.et_alipay_account)).setText("host@alipay.test");
		host.tap("提交");
		assertTrue(host.top() instanceof AccountBalanceActivity);
		// The message argument prints every visible text if the combined account line is missing.
		assertTrue(host.texts().toString(), host.texts().contains("工商银行 **** 1234\n支付宝 host@alipay.test"));
	}
}
