/*
 * Shows one message in the invoice result layout. The public constructor gives the success text,
 * and the package-private one lets InvoiceSubmitFailedDialog pass its own.
 */
package com.belnevex.hdb.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.belnevex.hdb.R;

/**
 * 开票申请已提交
 */
public class InvoiceSubmitSuccessDialog extends Dialog {

	public InvoiceSubmitSuccessDialog(Context context) {
		this(context, "提交成功，我们会尽快为你开具发票");
	}

	InvoiceSubmitSuccessDialog(Context context, String msg) {
		super(context, R.style.TipDialog);
		setContentView(R.layout.dialog_invoice_result);
		((TextView) findViewById(R.id.tv_invoice_result)).setText(msg);
	}
}
