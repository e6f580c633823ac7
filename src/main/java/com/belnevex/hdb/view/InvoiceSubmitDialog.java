/*
 * Fills a confirmation dialog for an invoice request. Each value is prefixed with its label, and
 * the code chooses which rows show: the taxpayer number for person "1", the email for material
 * "1", and otherwise the paper mailing block. Cancel always dismisses, but submit does only what
 * the caller's listener does, so that listener must dismiss when needed.
 */
package com.belnevex.hdb.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belnevex.hdb.R;

/**
 * 开票信息确认：抬头、税号、收件信息或邮箱、运费说明；“确认提交”交给 listener
 */
public class InvoiceSubmitDialog extends Dialog {

	public InvoiceSubmitDialog(Context context, String tip) {
		super(context, R.style.TipDialog);
		setContentView(R.layout.dialog_invoice_submit);
		((TextView) findViewById(R.id.tv_invoice_fee)).setText("运费：" + tip);
		findViewById(R.id.btn_dialog_cancel).setOnClickListener(v -> dismiss());
	}

	public void setOnSubmitListener(View.OnClickListener listener) {
		findViewById(R.id.btn_dialog_ok).setOnClickListener(listener);
	}

	/**
	 * Every setter goes through here, so each id must be a TextView in this layout.
	 */
	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	public void setTitleText(String title) {
		setText(R.id.tv_invoice_title, "发票抬头：" + title);
	}

	public void setRecipientText(String recipient) {
		setText(R.id.tv_invoice_recipient, "收件人：" + recipient);
	}

	public void setAreaText(String area) {
		setText(R.id.tv_invoice_area, "所在地区：" + area);
	}

	public void setAddressText(String address) {
		setText(R.id.tv_invoice_address, "详细地址：" + address);
	}

	/** 单位发票（person "1"）显示税号 */
	public void setTaxpayerInfo(String person, String taxpayerNum) {
		setText(R.id.tv_invoice_taxpayer, "税号：" + taxpayerNum);
		// Any value other than "1", including null, hides the row, though its text is still set.
		findViewById(R.id.tv_invoice_taxpayer).setVisibility("1".equals(person) ? View.VISIBLE : View.GONE);
	}

	/** 电子发票（material "1"）显示邮箱，纸质发票显示收件信息 */
	public void setMaterialInfo(String material, String email) {
		boolean electronic = "1".equals(material);
		setText(R.id.tv_invoice_email, "收票邮箱：" + email);
		findViewById(R.id.tv_invoice_email).setVisibility(electronic ? View.VISIBLE : View.GONE);
		// The email row and the paper block always take opposite visibility, so exactly one of
		// them shows.
		findViewById(R.id.layout_invoice_paper).setVisibility(electronic ? View.GONE : View.VISIBLE);
	}
}
