/*
 * Opens AuthBindAlipayActivity for signed-in user 13800000002, passing an AccountBankEntity of
 * apply type 1 as the accountInfo extra, and submits it twice. The first submit is empty: only the
 * toast appears and the form stays open. The second carries an Alipay account, and the form
 * finishes with result code 10002.
 */
package com.belnevex.hdb.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.api.service.result.entity.AccountBankEntity;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The withdrawal account form against the stand-in server: an empty account is stopped by its
 * check, a filled one is kept and closes the form.
 */
@RunWith(AppTestRunner.class)
public class AuthBindAlipayActivityTest {

	private final AppHost host = new AppHost();

	@Test
	public void emptyAccountShowsItsCheckAndAFilledOneIsBound() throws IOException {
		// The reset puts the store back to its seeded state, whatever earlier tests bound.
		StandInServer.shared().reset();
		TestSteps.signIn(host, "13800000002");
		AccountBankEntity bank = new AccountBankEntity();
		bank.applyType = "1";
		bank.applyName = "城市户外";
		Activity form = host.start(new Intent(RuntimeEnvironment.getApplication(), AuthBindAlipayActivity.class)
				.putExtra("accountInfo", bank));

		host.tap("提交");
		assertEquals("请输入支付宝账户", ShadowToast.getTextOfLatestToast());
		// isFinishing is read right after the tap, so the empty submit must not even begin to
		// close the form.
		assertFalse(form.isFinishing());

		((EditText) form.findViewById(R.id.et_alipay_account)).setText("host@alipay.test");
		host.tap("提交");
		assertTrue(form.isFinishing());
		assertEquals(10002, shadowOf(form).getResultCode());
	}
}
