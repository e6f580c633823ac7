/*
 * Fills the form of InvoiceActivity and checks its refusals, the submitted request and the
 * history. The @Before resets the StandInServer store, signs in the organizer and starts the
 * activity with one InvoiceTypeEntity in the invoiceType extra. The started activity is kept in
 * invoice, which type, text and pick all work on. pick reads the latest PopupWindow, so it only
 * works straight after a tap that opened one.
 */
package com.belnevex.hdb.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.api.service.result.entity.InvoiceTypeEntity;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Requesting an invoice (host user) against the stand-in server: the form's checks, then the
 * submit request and the history of invoices.
 */
@RunWith(AppTestRunner.class)
public class InvoiceActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();
	/**
	 * Set in open; the helpers read fields from this instance rather than from host.top().
	 */
	private InvoiceActivity invoice;

	@Before
	public void open() throws Exception {
		StandInServer.shared().reset();
		TestSteps.signIn(host, "13800000002");
		// The only type offered; picking it fills the content field from invoiceContent.
		InvoiceTypeEntity type = new InvoiceTypeEntity();
		type.object_id = "1";
		type.object_desc = "活动服务费";
		type.invoiceContent = "信息服务费";
		type.invoiceMoney = "500.00";
		ArrayList<InvoiceTypeEntity> types = new ArrayList<>();
		types.add(type);
		invoice = (InvoiceActivity) host.start(new Intent(app, InvoiceActivity.class).putExtra("billing_text", "发票须知")
				.putExtra("isTaxpayerNum", "1").putExtra("invoiceType", types));
	}

	@Test
	public void amountUnder35ShowsItsCheckAndAValidRequestIsSubmittedAndListedInTheHistory() {
		// A submit with no type picked is refused before any other check.
		host.tap("提交");
		assertTrue(host.texts().contains("请选择申请类型"));
		host.tap("我知道了");

		host.tap("申请类型");
		pick("活动服务费");
		assertEquals("信息服务费", text(R.id.edt_invoice_content));
		// 34.9 is under the 35 minimum, so the amount check fires even though the type and email
		// are filled.
		type(R.id.edt_invoice_money, "34.9");
		type(R.id.edt_invoice_email_address, "host@hdb.test");
		host.tap("提交");
		assertTrue(host.texts().contains("开票金额不足35元，请联系客服开票！"));
		host.tap("我知道了");

		type(R.id.edt_invoice_money, "120");
		host.tap("提交");
		// A valid form first shows a confirm dialog with the shipping line before anything is
		// sent.
		assertTrue(host.texts().contains("运费：顺丰到付"));
		host.tap("确认提交");
		assertTrue(host.texts().contains("提交成功，我们会尽快为你开具发票"));
		// The email that was filled in is kept in preferences under this key.
		assertTrue(PreferenceUtils.getString(app, "com.belnevex.hudongba.activity.invoice", "").contains("host@hdb.test"));

		// the server keeps it: the history lists it
		host.tap("历史发票");
		assertTrue(host.top() instanceof HistoryInvoiceActivity);
		assertTrue(host.texts().containsAll(Arrays.asList("信息服务费", "¥120", "个人　电子发票")));
	}

	@Test
	public void unitInvoiceChecksTheTaxNumberAndTheEmail() {
		host.tap("申请类型");
		pick("活动服务费");
		type(R.id.edt_invoice_money, "300");
		// Choosing 单位 brings in the title and tax number fields and their checks.
		host.tap("单位");
		type(R.id.edt_invoice_title, "城市户外俱乐部");
		// A 7-character tax number is refused; the 18-character one below passes and lets the
		// email check run.
		type(R.id.edt_invoice_num, "1234567");
		host.tap("提交");
		assertTrue(host.texts().contains("请填写正确的税号"));
		host.tap("我知道了");

		type(R.id.edt_invoice_num, "91110000123456789X");
		// An address with nothing after @ fails the email check.
		type(R.id.edt_invoice_email_address, "host@");
		host.tap("提交");
		assertTrue(host.texts().contains("请填写正确的邮箱"));
	}

	private void type(int id, String text) {
		((EditText) invoice.findViewById(id)).setText(text);
	}

	private String text(int id) {
		return ((TextView) invoice.findViewById(id)).getText().toString();
	}

	/** Taps the row of the picker that shows text. */
	private void pick(String text) {
		// The popup's content view is read as a flat group of TextView rows. Every row whose text
		// matches is clicked, then settle lets the choice take effect.
		ViewGroup rows = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			if (text.equals(((TextView) row).getText().toString())) {
				row.performClick();
			}
		}
		host.settle();
	}
}
