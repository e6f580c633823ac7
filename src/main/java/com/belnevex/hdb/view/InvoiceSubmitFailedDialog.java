/*
 * Reuses the result dialog with a failure message in place of the success text.
 */
package com.belnevex.hdb.view;

import android.content.Context;

/**
 * 开票申请提交失败
 */
public class InvoiceSubmitFailedDialog extends InvoiceSubmitSuccessDialog {

	public InvoiceSubmitFailedDialog(Context context) {
		super(context, "提交失败，请稍后重试");
	}
}
